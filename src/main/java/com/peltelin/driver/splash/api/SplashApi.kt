package com.peltelin.driver.splash.api

import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest

object SplashApi {
    const val API_REPORT = "driver/splash/report"

    /** Tells the server that a splash or popup banner was clicked; nothing without an id. */
    @JvmStatic
    fun report(splashId: String?) {
        if (splashId.isNullOrEmpty()) return
        NetClient.getInstance().execute(
            NetRequest.NetRequestBuilder().url(API_REPORT).param("splash_id", splashId).build(), null)
    }
}
