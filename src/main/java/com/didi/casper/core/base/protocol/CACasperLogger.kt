/*
 * Writes the card framework's messages and errors to the platform log under one shared tag.
 */
package com.didi.casper.core.base.protocol

import android.util.Log

/**
 * The card framework's log.
 */
object CACasperLogger {
    private const val TAG = "Casper"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
