package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.ServiceLoader
import com.didi.sdk.business.api.EventTracker
import org.json.JSONException
import org.json.JSONObject

/** A listener for the JSON push messages of one type; providers are listed in META-INF/services. */
interface DiPushListener {
    /** The push message type this listener takes. */
    fun msgType(): Int

    fun onReceive(data: JSONObject?)

    companion object {
        /** Registers every listed provider on the push channel, under its type; a message is read as JSON (else dropped). */
        @JvmStatic
        fun registerAll() {
            for (listener in ServiceLoader.load(DiPushListener::class.java)) {
                PushClient.getClient().registerPushReceiveListener(PushKey.Creator.createPushMsgKey(listener.msgType()),
                    PushReceiveListener<ByteArrayPushResponse> { push ->
                        val json = try {
                            JSONObject(String(push.originData))
                        } catch (e: JSONException) {
                            EventTracker.getInstance().error("DiPushListener", "Not a JSON message.", e)
                            return@PushReceiveListener
                        }
                        listener.onReceive(json)
                    })
            }
        }
    }
}
