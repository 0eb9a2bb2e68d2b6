/*
 * Reads the log path from the config on every get call; nothing is cached.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.logging.util.ValueSupplier

/**
 * 提供日志路径
 */
class LogPathSupplier<T>(private val provider: LogConfig) : ValueSupplier<String> {
    override fun get(): String {
        return provider.getLogPath()
    }
}
