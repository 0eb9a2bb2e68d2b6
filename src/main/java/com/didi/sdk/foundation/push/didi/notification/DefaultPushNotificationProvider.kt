/*
 * Builds the ongoing notifications for the push link's connected, disconnected and connecting
 * states. Each one is titled with the app's label and shows a state string and a system icon. It
 * is registered as the SPI provider of PushNotificationProvider.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.permission.R
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/** The app's push-link notifications: the app's name with the link's state, on the channel "push_link". */
@ServiceProvider(PushNotificationProvider::class)
class DefaultPushNotificationProvider : PushNotificationProvider {
    override fun getConnectedNotification() = build(R.string.push_notification_connected, android.R.drawable.stat_notify_sync)
    override fun getDisconnectedNotification() = build(R.string.push_notification_disconnected, android.R.drawable.stat_notify_error)
    override fun getConnectingNotification() = build(R.string.push_notification_connecting, android.R.drawable.stat_notify_sync_noanim)

    private fun build(text: Int, icon: Int): Notification {
        val context = ContextProviderService.getInstance().getAppContext()
        // From API 26 a notification must name a channel, so the channel is created first.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists adds no second channel, so this runs on
            // every build. Low importance keeps these status updates silent.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(context, CHANNEL)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(context)
        }
        // setOngoing(true) keeps the user from swiping the notification away while the link's
        // state is shown.
        return builder.setSmallIcon(icon).setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(context.getString(text)).setOngoing(true).build()
    }

    private companion object {
        const val CHANNEL = "push_link"
    }
}
