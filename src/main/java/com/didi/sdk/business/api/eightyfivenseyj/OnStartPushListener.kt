package com.didi.sdk.business.api.eightyfivenseyj

import com.didichuxing.foundation.proguard.annotation.Keep

@Keep
interface OnStartPushListener {
    fun onStartPush(isOffline: Boolean)
}
