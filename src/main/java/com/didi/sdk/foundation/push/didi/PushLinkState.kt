package com.didi.sdk.foundation.push.didi

import com.didi.sdk.push.PushClient

/** Live facts about the push link. */
object PushLinkState {
    @JvmStatic
    fun isPushConnected(): Boolean = PushClient.getClient().isConnected()
}
