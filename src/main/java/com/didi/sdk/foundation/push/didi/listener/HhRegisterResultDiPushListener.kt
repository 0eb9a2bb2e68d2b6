package com.didi.sdk.foundation.push.didi.listener

/** Takes the registration-result messages (JSON, channel type 0x0201). */
abstract class HhRegisterResultDiPushListener : JsonDiPushListener(MSG_TYPE) {
    companion object {
        const val MSG_TYPE = 0x0201
    }
}
