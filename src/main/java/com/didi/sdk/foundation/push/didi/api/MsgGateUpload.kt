/*
 * Receives push frames of the app push message type, decodes each one as a PushMsg with Wire, and
 * reports its p_id over HTTP as arrived. It is registered as a PushReceiveListener service
 * provider and supplies its own PushKey, built from that same message type. Frames that fail to
 * parse, or that carry no p_id, are dropped without any report.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.PushParamSigner
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(PushReceiveListener::class)
internal class MsgGateUpload : PushKey, PushReceiveListener<ByteArrayPushResponse> {

        override fun generateKey() =
            PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

        override fun onReceive(response: ByteArrayPushResponse) {
            // The type is checked again here, so a frame of any other type is ignored even if it
            // reaches this listener.
            if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
                val msg = runCatching { sWire.parseFrom(response.originData, PushMsg::class.java) }.getOrNull()
                if (msg?.p_id != null) {
                    uploadPushId(msg.p_id!!.toString())
                }
            }
        }

        private fun uploadPushId(pid: String) {
            // Sends a GET to the push logger host with signed parameters: p_id, a fixed state and
            // the client token. No callback is passed, so the response is not handled.
            val request = NetRequest.NetRequestBuilder().method(NetRequestType.GET).baseUrl(NetClient.getUrl(PushLogger.host()))
                .path("/server/msgmonitor/update")
                .params(
                    PushParamSigner.sign(
                        mapOf(
                            "p_id" to pid,
                            "state" to MSG_ARRIVED_PASS,
                            "token" to PushClient.getClient().option.token
                        )
                    )
                )
                .build()
            NetClient.getInstance().execute(request, null)
        }

        companion object {
            /**
             * The parser is created once, on first use, and is shared by all instances.
             */
            private val sWire by lazy {
                Wire()
            }
            private const val MSG_ARRIVED_PASS = 3
        }
    }
