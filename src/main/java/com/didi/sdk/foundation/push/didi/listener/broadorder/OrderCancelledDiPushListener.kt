/*
 * Ties the normal push listener base to order-cancelled payloads. The final overrides, with
 * inferred return types, fix the outer message type, payload type and payload class for every
 * subclass.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class  OrderCancelledDiPushListener : AbsNormalDiPushListener<DriverOrderCancelledReq>(){

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverOrderCancelledReq

    /**
     * Gives the same class as the generic argument passed to the base.
     */
    final override fun getPayloadMsgTypeClazz() = DriverOrderCancelledReq::class.java
}
