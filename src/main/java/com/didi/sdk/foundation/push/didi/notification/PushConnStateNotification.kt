/*
 * Posts a foreground notification for the push connection service and broadcasts the matching link
 * state. show maps the requested state to one of three private handlers. Each handler re-checks
 * PushLinkState, so the live link state wins over the requested one. Notifications come from a
 * provider that is resolved once, and all of them are posted under one shared id, which cancelAll
 * also uses.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Service
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.push.PushConstants
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.foundation.tools.BroadcastSender
import com.didi.sdk.foundation.push.didi.PushLinkState
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Keeps the push connection service in the foreground with a notification
 * that reflects the current connection state.
 */
class PushConnStateNotification {

    /**
     * Resolved on first use and then reused; falls back to DefaultPushNotificationProvider when
     * the service loader returns null.
     */
    private val _provider: PushNotificationProvider by lazy {
        ServiceLoader.load(PushNotificationProvider::class.java).get()
            ?: DefaultPushNotificationProvider()
    }

    /**
     * Update the foreground notification for a connection state:
     * -1 disconnected, 1 connected, anything else connecting.
     */
    fun show(state: Int, pushConnService: Service) {
        // Example: states 0 and 5 both reach showConnectingNotification, which itself switches to
        // the connected path if the link is already up.
        when (state) {
            -1 -> showDisconnectedNotification(pushConnService)
            0 -> showConnectingNotification(pushConnService)
            1 -> showConnectedNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }

    private fun showConnectedNotification(service: Service) {
        // If connected was requested but the link is down, the connecting notification is shown
        // instead, and it sends the offline broadcast.
        if (!PushLinkState.isPushConnected()) {
            showConnectingNotification(service)
            return
        }
        // A null notification skips the foreground change, but the broadcast at the end still goes
        // out.
        _provider.getConnectedNotification()?.let { notification ->
            try {
                // Leaves the foreground state and removes its notification, then starts again with
                // the new notification under the same id.
                service.stopForeground(true)
                service.startForeground(notificationId, notification)
            } catch (e: Exception) {
                // The failure is recorded in both the tracker and the log and is not rethrown, so
                // the broadcast below still runs.
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLogger.logError(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        sendPushConnectedBroadcast()
    }

    private fun showDisconnectedNotification(service: Service) {
        // The disconnected and connecting paths both defer to the connected path whenever the link
        // is actually up.
        if (PushLinkState.isPushConnected()) {
            showConnectedNotification(service)
            return
        }
        _provider.getDisconnectedNotification()?.let { notification ->
            try {
                service.stopForeground(true)
                service.startForeground(notificationId, notification)
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLogger.logError(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendPushDisconnectedBroadcast()
    }

    private fun showConnectingNotification(service: Service) {
        if (PushLinkState.isPushConnected()) {
            showConnectedNotification(service)
            return
        }
        _provider.getConnectingNotification()?.let { notification ->
            try {
                service.stopForeground(true)
                service.startForeground(notificationId, notification)
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLogger.logError(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        // Connecting uses the same offline broadcast as disconnected, so receivers get no separate
        // connecting action.
        sendPushDisconnectedBroadcast()
    }

    private fun sendPushConnectedBroadcast() {
        // The connected broadcast is sent only when PushLogger.isPushOpen() is true, while the
        // offline broadcast below is always sent.
        if (PushLogger.isPushOpen()) {
            BroadcastSender.sendBroadcast(PushConstants.ACTION_PUSH_CONNECTED)
        }
    }

    private fun sendPushDisconnectedBroadcast() {
        BroadcastSender.sendBroadcast(PushConstants.ACTION_LINK_STATE_OFFLINE)
    }

    companion object {
        private const val TAG = "PushNotification -> "

        /**
         * Taken from the class object's hash code, so every call in a process uses the same id,
         * and cancelAll cancels the notification that startForeground posted.
         */
        @JvmStatic
        val notificationId: Int = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun cancelAll() {
            BroadcastHelper.cancelNotification(notificationId)
        }
    }
}
