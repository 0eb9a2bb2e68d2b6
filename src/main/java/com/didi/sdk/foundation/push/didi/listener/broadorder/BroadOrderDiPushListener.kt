/*
 * Ties the normal push listener base to new-order-coming payloads. The three final overrides fix
 * the outer message type, the payload type and the payload class, so subclasses cannot change
 * them.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class BroadOrderDiPushListener : AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    /**
     * All five listeners in this package return this same outer type; only the payload enum and
     * class differ.
     */
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeDriverNewOrderComingReq
    }

    final override fun getPayloadMsgTypeClazz(): Class<DriverNewOrderComingReq> {
        return DriverNewOrderComingReq::class.java
    }
}
