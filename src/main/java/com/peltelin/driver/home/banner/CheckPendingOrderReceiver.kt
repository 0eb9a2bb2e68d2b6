/*
 * Receives the running-order result broadcast and notifies HomeBanner when the result extra is -1
 * or 0.
 */
package com.peltelin.driver.home.banner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CheckPendingOrderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && HomeBanner.ACTION_RUNNING_ORDER_RESULT == intent.action) {
            // A missing extra defaults to 0, so it also triggers the notification.
            val result = intent.getIntExtra(
                "param_running_order_result",
                0
            )
            if (result == -1 || result == 0) {
                HomeBanner.onPendingOrderResult()
            }
        }
    }
}
