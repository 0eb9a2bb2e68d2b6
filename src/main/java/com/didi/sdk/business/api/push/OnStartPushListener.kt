/*
 * Declares a single-method callback, onStartPush, that receives one Boolean flag.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.proguard.annotation.Keep

@Keep
interface OnStartPushListener {
    fun onStartPush(isOffline: Boolean)
}
