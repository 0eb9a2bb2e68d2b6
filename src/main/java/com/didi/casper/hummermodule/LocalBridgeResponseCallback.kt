package com.didi.casper.hummermodule

import com.didi.casper.core.base.protocol.CAResponseCallback
import com.didi.hummer.core.engine.napi.NAPICallback

internal class LocalBridgeResponseCallback(
    private val callback: NAPICallback?,
) : CAResponseCallback {
    override fun response(params: Map<String, Any?>?) {
        // While the callback is null, responses are dropped.
        callback?.call(params)
    }
}
