/*
 * Registers this object for the union of the DmcDiPushListener providers' target types and parses
 * each message's bytes once, with Wire, as a UnifyReq. It then hands a DmcMessage built from that
 * request to every provider whose target types contain the message's type. A provider that fails
 * is logged without stopping the others.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.dmc.model.DmcMessage
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Wire

/** Reads the channel's unified (DMC) messages and hands each, with its typed body, to the DmcDiPushListener providers of its type. */
open class DmcDiPushListenerInner : PushReceiveListener<ByteArrayPushResponse> {
    private val listeners = ServiceLoader.load(DmcDiPushListener::class.java).toList()

    fun register(client: PushClient) {
        listeners.flatMap { it.getTargetMsgTypes().toList() }.toSet()
            .forEach { client.registerPushReceiveListener(PushKey.Creator.createPushMsgKey(it), this) }
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        // A payload that can't be parsed is logged and dropped before any provider sees it.
        val req = try {
            Wire().parseFrom(response.originData, UnifyReq::class.java)
        } catch (e: Exception) {
            PushLogger.logError("DmcDiPushListenerInner -> ", "Unreadable DMC message. ${e.localizedMessage}")
            return
        }
        listeners.filter { response.msgType in it.getTargetMsgTypes() }.forEach { deliver(it, req) }
    }

    /**
     * The type parameter keeps each listener's own T, so DmcMessage and onReceived are called with
     * matching types for that listener.
     */
    private fun <T> deliver(listener: DmcDiPushListener<T>, req: UnifyReq) {
        try {
            listener.onReceived(DmcMessage(req, listener))
        } catch (e: Throwable) {
            PushLogger.logError("DmcDiPushListenerInner -> ", "DMC listener failed. ${e.localizedMessage}")
        }
    }
}
