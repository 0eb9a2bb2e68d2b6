/*
 * Holds one log message that is already built and writes it through the given slave logger when
 * the task is run.
 */
package com.didi.sdk.foundation.logger

/**
 * 打印文件拼接方法任务线程
 */
class Log2sdConcatTask(
    private val slaveLogger: SlaveLogger,
    private val fileName: String,
    private val tag: String,
    private val concatMsg: String,
    private val logLevel: Int
) : Function0<Unit> {

    override fun invoke() {
        // The message is passed through unchanged, with no formatting added.
        slaveLogger.writeLog(
            fileName,
            tag,
            concatMsg,
            logLevel
        )
    }
}
