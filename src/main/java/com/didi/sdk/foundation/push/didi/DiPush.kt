package com.didi.sdk.foundation.push.didi

import android.content.Intent
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.push.PushClient

/**
 * Opens the push channel: its SPI listeners (e.g. the arrival receipt) and the common and DMC listeners of the
 * app's flavor (hh) or of the plain one; starts the link's foreground service (PushLinkService).
 */
object DiPush {
    @JvmStatic
    @JvmOverloads
    fun start(hhFlavor: Boolean = true) {
        val client = PushClient.getClient()
        if (client.isStarted()) return
        client.init()
        if (hhFlavor) {
            CommonPushListenerHhFactory().register(client)
            DmcPushListenerHhFactory().register(client)
        } else {
            CommonPushListenerFactory().register(client)
            DmcPushListenerFactory().register(client)
        }
        val context = ContextProviderService.getInstance().getAppContext()
        ContextCompat.startForegroundService(context, Intent(context, PushLinkService::class.java))
    }
}
