package com.didi.sdk.foundation.push.didi.listener

/** Takes the marketing-message messages (JSON, channel type 0x0203). */
abstract class HhMarketingMsgDiPushListener : JsonDiPushListener(MSG_TYPE) {
    companion object {
        const val MSG_TYPE = 0x0203
    }
}
