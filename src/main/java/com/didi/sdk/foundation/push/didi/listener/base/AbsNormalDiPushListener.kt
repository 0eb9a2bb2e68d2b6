/*
 * Decodes the PushMsg envelope with Wire and keeps it only when its type matches
 * getPayloadTypeEnum() and it carries a payload. It then decodes that payload into the class from
 * getPayloadMsgTypeClazz(). The channel type it registers under comes from getMsgTypeEnum().
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire

/** Takes the app push messages (PushMsg) whose payload is of one type, and reads the payload into T. */
abstract class AbsNormalDiPushListener<T : Message> : AbsDiPushListener<T>() {

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    override fun getPushMsgType(): Int = getMsgTypeEnum().value

    override fun parse(data: ByteArray): T? {
        val msg = WIRE.parseFrom(data, PushMsg::class.java)
        // A mismatched type or a missing payload returns null, which AbsDiPushListener treats as a
        // message to drop without handling.
        if (msg.type != getPayloadTypeEnum().value || msg.payload == null) return null
        return WIRE.parseFrom(msg.payload.toByteArray(), getPayloadMsgTypeClazz())
    }

    private companion object {
        val WIRE = Wire()
    }
}
