/*
 * Sends and receives broadcasts through LocalBroadcastManager on the application context, so they
 * reach only receivers registered in this process through register(). It also cancels
 * notifications by id. The context is fetched from ContextProviderService on each use rather than
 * kept.
 */
package com.didi.sdk.foundation.tools

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.ContextProviderService

/** The app's in-process broadcasts (LocalBroadcastManager) and its notifications. */
object BroadcastHelper {
    private val context: Context get() = ContextProviderService.getInstance().getAppContext()

    /** Sends the action to the app's receivers; the block fills the intent's extras. */
    @JvmStatic
    @JvmOverloads
    fun send(action: String, fill: ((Intent) -> Unit)? = null) {
        val intent = Intent(action)
        // The block runs before sending, so any extras it adds are on the intent that receivers
        // get.
        fill?.invoke(intent)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun register(receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        // Each action is added to one filter, so the receiver gets every listed action.
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver) {
        // Takes the same receiver object that was passed to register().
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }
}
