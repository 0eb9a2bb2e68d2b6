package com.didi.sdk.foundation.push.didi.listener.base

import com.didichuxing.foundation.spi.annotation.IServiceAnnotation

/** A listener the app lists (SPI) for the messages of one push-channel type. */
@IServiceAnnotation
interface DiPushListener {
    /** The channel's message type it listens to. */
    fun getPushMsgType(): Int

    /** Handles one message's bytes. */
    fun onPush(data: ByteArray)
}
