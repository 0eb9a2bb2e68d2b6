/*
 * Adapts a NAPI call into one map of arguments and invokes the function stored in the entry's
 * value. Any NAPICallback among the arguments goes into a LocalBridgeResponseCallback.
 */
package com.didi.casper.hummermodule

import com.didi.hummer.core.engine.base.ICallback
import com.didi.hummer.core.engine.napi.NAPICallback

/**
 * NAPI 调用的参数适配器
 */
class NapiCallbackAdapter(private val entry: Map.Entry<Any, Any>) : ICallback {
    override fun call(vararg os: Any?): Any? {
        val args = mutableMapOf<String, Any?>()
        var napiCallback: NAPICallback? = null
        os.forEachIndexed { index, obj ->
            if (obj is NAPICallback) {
                // If several NAPICallback arguments are passed, the last one is kept.
                napiCallback = obj
            } else {
                // Keys come from the original position, so for call("a", cb, 5) the map is {"$0":
                // "a", "$2": 5}.
                args["$$index"] = obj
            }
        }
        // A single map argument is passed through unwrapped, so call(mapOf("k" to 1)) yields {"k":
        // 1}.
        val realParams: Map<*, *> = if (args.size == 1 && args.values.first() is Map<*, *>) {
            args.values.single() as? Map<*, *> ?: args
        } else {
            args
        }
        // FIXME 判断参数只能传 Map
        (entry.value as (Map<*, *>, Any?) -> Any?).invoke(realParams, LocalBridgeResponseCallback(napiCallback))
        // Unit is returned no matter what the invoked function returns.
        return Unit
    }
}
