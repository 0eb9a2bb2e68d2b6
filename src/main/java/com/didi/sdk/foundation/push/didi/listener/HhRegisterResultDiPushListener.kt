package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import org.json.JSONObject

/** The registration result push (type 0x0303); the app's subclass handles it. */
open class HhRegisterResultDiPushListener : DiPushListener {
    override fun msgType(): Int = MSG_TYPE

    override fun onReceive(data: JSONObject?) {
    }

    companion object {
        const val MSG_TYPE = 0x0303
    }
}
