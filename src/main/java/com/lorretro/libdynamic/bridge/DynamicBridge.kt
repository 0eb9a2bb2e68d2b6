/*
 * Exposes the host app's delegate to card scripts as a map from function name to handler. Most
 * handlers are built by call, which casts the named params, asks contextProvider for a context at
 * call time and answers the callback with {"result": value}. A delegate method returning Unit
 * still answers, with Unit as the value. With no delegate, every handler does nothing and returns
 * null, and the script gets no answer.
 */
package com.lorretro.libdynamic.bridge

import android.content.Context
import com.didi.casper.core.base.protocol.CALocalBridgeProtocol
import com.didi.casper.core.base.protocol.CAResponseCallback
import com.didi.hummer.core.engine.base.ICallback

/**
 * The cards' local bridge to the host app: each [BridgeDelegate] method is a native function of the same name;
 * its params come by name from the script's map, its result goes back as {"result": value}.
 */
class DynamicBridge(
    private val contextProvider: () -> Context?,
    private val delegate: BridgeDelegate?,
) : CALocalBridgeProtocol {

    /** What the host app does for the cards. */
    interface BridgeDelegate {
        /**
         * defaultStatus arrives as false when the script omits "default" or sends a non-boolean,
         * so the bridge never passes null here.
         */
        fun getApollo(apolloName: String?, defaultStatus: Boolean?): Boolean?
        fun getApolloStringParam(apolloName: String?, paramKey: String?, defaultExperimentValue: String): String?
        fun getUserInfo(): Map<String, Any>?
        fun getSystemInfo(context: Context?): Map<String, Any>?
        fun onHandleScheme(context: Context?, scheme: String?)
        /**
         * attrs must be a map; any other value reaches the delegate as null.
         */
        fun onEventTrack(eventId: String?, map: Map<*, *>?)
        fun startWebActivity(context: Context?, url: String?)
        /**
         * type is any JSON number truncated by toInt, e.g. 2.7 becomes 2; a missing or non-numeric
         * type gives 0.
         */
        fun onToastShow(context: Context?, type: Int, content: String?)
        /**
         * The one asynchronous method: the script is answered only when the delegate invokes
         * callbackFunction, with its first argument as the result, or null if it is invoked with
         * none.
         */
        fun onOpenAddressBook(context: Context?, callbackFunction: ICallback)
        fun onShareMiniProgram(context: Context?, jsonStr: String?)
        fun onTripShare(context: Context?, shareParams: Map<*, *>?)
        fun onShareMoments(context: Context?, momentsUrl: String?)
    }

    /**
     * Turns a delegate call into a bridge handler; block gets the delegate, the raw params and the
     * current context, and its return value becomes the result.
     */
    private fun call(block: (BridgeDelegate, Map<*, *>, Context?) -> Any?): (Map<*, *>, CAResponseCallback?) -> Any? =
        { params, callback ->
            delegate?.let { callback?.response(mapOf("result" to block(it, params, contextProvider()))) }
        }

    /**
     * Keys are the script-side names, and the param keys differ from the Kotlin parameter names,
     * e.g. getApollo reads "name" and "default". A new map is built on each call.
     */
    override fun getBridgeMethods(): Map<String, (Map<*, *>, CAResponseCallback?) -> Any?> = mapOf(
        "getApollo" to call { d, p, _ -> d.getApollo(p["name"] as? String, p["default"] as? Boolean ?: false) },
        "getApolloStringParam" to call { d, p, _ ->
            d.getApolloStringParam(p["name"] as? String, p["key"] as? String, p["default"] as? String ?: "")
        },
        "getUserInfo" to call { d, _, _ -> d.getUserInfo() },
        "getSystemInfo" to call { d, _, c -> d.getSystemInfo(c) },
        "onHandleScheme" to call { d, p, c -> d.onHandleScheme(c, p["scheme"] as? String) },
        "onEventTrack" to call { d, p, _ -> d.onEventTrack(p["eventId"] as? String, p["attrs"] as? Map<*, *>) },
        "startWebActivity" to call { d, p, c -> d.startWebActivity(c, p["url"] as? String) },
        "onToastShow" to call { d, p, c -> d.onToastShow(c, (p["type"] as? Number)?.toInt() ?: 0, p["content"] as? String) },
        "onShareMiniProgram" to call { d, p, c -> d.onShareMiniProgram(c, p["json"] as? String) },
        "onTripShare" to call { d, p, c -> d.onTripShare(c, p["params"] as? Map<*, *>) },
        "onShareMoments" to call { d, p, c -> d.onShareMoments(c, p["url"] as? String) },
        "onOpenAddressBook" to { _, callback ->
            delegate?.onOpenAddressBook(contextProvider(), ICallback { args ->
                callback?.response(mapOf("result" to args.firstOrNull()))
            })
        },
    )
}
