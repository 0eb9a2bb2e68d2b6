package com.didi.sdk.foundation.logger

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Writes log lines ("time level/tag: message") to files in the config's directory, in the background, one
 * line after another.
 */
class SlaveLogger(private val config: LogConfig) {
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    /** Queues the line for the config's log file. */
    fun log(tag: String, msg: String, logLevel: Int) {
        val task = Log2sdConcatTask(this, config.getLogName(), tag, msg, logLevel)
        worker.execute { task() }
    }

    /** Queues the line with the throwable's stack trace. */
    fun log(tag: String, msg: String, e: Throwable?, logLevel: Int) {
        val task = Log2sdWithThrowableTask(this, config.getLogName(), tag, msg, e, logLevel)
        worker.execute { task() }
    }

    fun buildMessage(msg: String, e: Throwable?): String =
        if (e == null) msg else msg + "\n" + Log.getStackTraceString(e)

    @Synchronized
    fun writeLog(fileName: String, tag: String, msg: String, logLevel: Int) {
        val dir = File(config.getLogPath())
        dir.mkdirs()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        File(dir, fileName).appendText("$time ${level(logLevel)}/$tag: $msg\n")
    }

    private fun level(logLevel: Int) = when (logLevel) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "I"
    }

    companion object {
        private val app by lazy { SlaveLogger(DefaultLogConfig) }

        /** The app's logger, writing to DefaultLogConfig's file. */
        @JvmStatic
        fun getInstance(): SlaveLogger = app
    }
}
