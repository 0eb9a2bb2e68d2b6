package com.didi.sdk.foundation.logger

/** Where the log file is: its name and its directory. */
interface LogConfig {
    fun getLogName(): String
    fun getLogPath(): String
}
