package com.didi.casper.core.base.protocol

/**
 * Native functions that a card's script calls by name: each gets the script's params and a callback for its answer.
 */
interface CALocalBridgeProtocol {
    fun getBridgeMethods(): Map<String, (Map<*, *>, CAResponseCallback?) -> Any?>
}
