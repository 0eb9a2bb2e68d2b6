/*
 * Typed push listener extending DmcMessageListener: it declares several target message types and
 * receives typed messages, and its handling may throw.
 */
package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.dmc.DmcMessageListener
import com.didi.sdk.business.api.dmc.model.DmcMessage
import com.didichuxing.foundation.proguard.annotation.Keep

@Keep
interface DmcDiPushListener<T> : DmcMessageListener<T> {
    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMessage<T>)

    fun getTargetMsgTypes():IntArray
}
