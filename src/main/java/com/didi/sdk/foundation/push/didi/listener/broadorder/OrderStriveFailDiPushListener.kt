/*
 * Ties the normal push listener base to strive-fail payloads. The outer message type, payload enum
 * and payload class are final, so subclasses cannot change them.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStriveFailDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    /**
     * The payload enum and the class below name the same strive-fail message.
     */
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq

    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveFailReq::class.java
}
