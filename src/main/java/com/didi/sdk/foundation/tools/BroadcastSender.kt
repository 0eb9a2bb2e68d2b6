package com.didi.sdk.foundation.tools

import android.content.Intent

/** Sends an in-process broadcast (the same as BroadcastHelper.send). */
object BroadcastSender {
    @JvmStatic
    @JvmOverloads
    fun sendBroadcast(action: String, fill: ((Intent) -> Unit)? = null) = BroadcastHelper.send(action, fill)
}
