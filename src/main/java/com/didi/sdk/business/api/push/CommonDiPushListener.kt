/*
 * Listener that declares one target message type and receives that message's raw, possibly null,
 * text.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.proguard.annotation.Keep

@Keep
interface CommonDiPushListener {

    @Throws(Throwable::class)
    fun onReceived(msg : String?)

    fun getTargetMsgType(): Int
}
