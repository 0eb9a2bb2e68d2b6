/*
 * Reads the log name from the config on every get call; nothing is cached.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.logging.util.ValueSupplier

/**
 * 提供日志名称
 */
class LogNameSupplier<T>(private val provider: LogConfig) : ValueSupplier<String> {
    override fun get(): String {
        return provider.getLogName()
    }
}
