package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import org.json.JSONObject

/** The paid card push (type 0x0302); the app's subclass handles it. */
open class HhPayDiPushListener : DiPushListener {
    override fun msgType(): Int = MSG_TYPE

    override fun onReceive(data: JSONObject?) {
    }

    companion object {
        const val MSG_TYPE = 0x0302
    }
}
