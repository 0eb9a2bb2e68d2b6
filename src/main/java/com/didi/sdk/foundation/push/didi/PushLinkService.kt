package com.didi.sdk.foundation.push.didi

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.push.PushClient

/** The push link's foreground service: while it runs, its notification shows the link's state. Started by DiPush. */
class PushLinkService : Service(), PushClient.ConnectionListener {
    private val notification = PushConnStateNotification()

    override fun onCreate() {
        super.onCreate()
        PushClient.getClient().addConnectionListener(this)
        // a link not yet up is connecting
        notification.show(if (PushLinkState.isPushConnected()) 1 else 0, this)
    }

    override fun onConnectionChanged(connected: Boolean) = notification.show(if (connected) 1 else -1, this)

    override fun onDestroy() {
        PushClient.getClient().removeConnectionListener(this)
        PushConnStateNotification.cancelAll()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
