package com.didi.sdk.business.api.eightyfivenseyj

import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.proguard.annotation.Keep

@Keep
interface DmcDiPushListener<T> {
    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMsg<T>)

    /**
     * One listener can subscribe to several message types at once.
     */
    fun getTargetMsgTypes():IntArray
}
