package com.didi.casper.hummermodule

import com.didi.casper.core.base.protocol.CAResponseCallback
import com.didi.hummer.core.engine.napi.NAPICallback
import kotlin.jvm.internal.Ref

internal class LocalBridgeResponseCallback(
    private val callbackRef: Ref.ObjectRef<NAPICallback?>,
) : CAResponseCallback {
    override fun response(params: Map<String, Any?>?) {
        // The ref is read on each response, so a callback set later is used; while it is null,
        // responses are dropped.
        callbackRef.element?.call(params)
    }
}
