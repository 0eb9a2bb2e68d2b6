package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.push.ByteArrayPushResponse
import com.didichuxing.foundation.spi.ServiceLoader

/** The app flavor's common listener: also hands the messages to its DiPushListener providers of their type. */
class HhCommonDiPushListenerInner : CommonDiPushListenerInner() {
    private val flavor = ServiceLoader.load(DiPushListener::class.java).toList()

    override fun msgTypes(): Set<Int> = super.msgTypes() + flavor.map { it.getPushMsgType() }

    override fun onReceive(response: ByteArrayPushResponse) {
        super.onReceive(response)
        flavor.filter { it.getPushMsgType() == response.msgType }.forEach { it.onPush(response.originData) }
    }
}
