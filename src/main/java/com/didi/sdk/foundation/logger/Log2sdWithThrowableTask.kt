/*
 * Puts off both formatting and writing, so the message and the optional throwable are joined only
 * when the task runs.
 */
package com.didi.sdk.foundation.logger

/**
 * 打印文件方法任务线程
 */
class Log2sdWithThrowableTask(
    private val slaveLogger: SlaveLogger,
    private val fileName: String,
    private val tag: String,
    private val msg: String,
    private val e: Throwable?,
    private val logLevel: Int
) : Function0<Unit> {

    override fun invoke() {
        // The throwable may be null; buildMessage gets it as is, before writing.
        slaveLogger.writeLog(fileName, tag, slaveLogger.buildMessage(msg, e), logLevel)
    }
}
