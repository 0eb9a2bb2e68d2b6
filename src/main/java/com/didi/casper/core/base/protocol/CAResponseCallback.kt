package com.didi.casper.core.base.protocol

/**
 * Answers a card script's call to a native function.
 */
interface CAResponseCallback {
    fun response(params: Map<String, Any?>?)
}
