package com.didi.sdk.foundation.logger

/** The app's log file: "driver.log" in the log directory (DirectoryService). */
object DefaultLogConfig : LogConfig {
    override fun getLogName(): String = "driver.log"
    override fun getLogPath(): String = SpiDepsApi.getLogDir().absolutePath
}
