/*
 * Accepting the intercepted dialog opens the dialer with the given number filled in; all other
 * callbacks keep the adapter's behavior.
 */
package com.didi.sdk.business.statedetect

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.EventTracker

internal class CustomerPhoneDialCallback(
    private val context: Context,
    private val phone: String,
) : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {

    override fun onAccess(dialogOrderId: String?, data: Any?, key: String?) {
        try {
            // ACTION_DIAL only fills in the number, so the user still places the call.
            context.startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$phone"),
                )
            )
        } catch (e: ActivityNotFoundException) {
            // On devices without a dialer app, the stack trace is logged instead of crashing.
            EventTracker.getInstance().logError(Log.getStackTraceString(e))
        }
    }
}
