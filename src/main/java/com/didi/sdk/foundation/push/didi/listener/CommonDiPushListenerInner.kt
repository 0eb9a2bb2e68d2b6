/*
 * Collects every CommonDiPushListener provider once, registers this object with a PushClient under
 * each type they target, and passes each message's bytes, decoded as UTF-8 text, to the providers
 * whose target type matches. Subclasses can add types by overriding msgTypes().
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.ServiceLoader

/** Hands the channel's messages (as text) to the app's CommonDiPushListener providers of their type. */
open class CommonDiPushListenerInner : PushReceiveListener<ByteArrayPushResponse> {
    private val common = ServiceLoader.load(CommonDiPushListener::class.java).toList()

    /** The channel types this listens to. */
    open fun msgTypes(): Set<Int> = common.map { it.getTargetMsgType() }.toSet()

    fun register(client: PushClient) {
        // The types come from a set, so a type that several providers share is registered only
        // once.
        msgTypes().forEach { client.registerPushReceiveListener(PushKey.Creator.createPushMsgKey(it), this) }
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        common.filter { it.getTargetMsgType() == response.msgType }.forEach {
            // A provider that throws is logged and skipped, so the providers after it still get
            // the message.
            try {
                it.onReceived(String(response.originData, Charsets.UTF_8))
            } catch (e: Throwable) {
                PushLogger.logError("CommonDiPushListenerInner -> ", "Listener failed. ${e.localizedMessage}")
            }
        }
    }
}
