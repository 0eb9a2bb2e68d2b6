package com.didi.casper.core.base.protocol

import com.didichuxing.omega.sdk.init.OmegaSDK

/**
 * Reports the card framework's errors: logged and tracked as the analytics event [EVENT].
 */
object CAErrorReporter {
    const val EVENT = "tech_casper_error"

    fun report(error: Exception?) {
        error?.let { CACasperLogger.logError(it) }
        OmegaSDK.trackEvent(EVENT, mapOf("error" to (error?.toString() ?: "unknown")))
    }
}
