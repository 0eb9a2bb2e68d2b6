package com.didi.sdk.foundation.push.didi.listener

/** Takes the payment messages (JSON, channel type 0x0202). */
abstract class HhPayDiPushListener : JsonDiPushListener(MSG_TYPE) {
    companion object {
        const val MSG_TYPE = 0x0202
    }
}
