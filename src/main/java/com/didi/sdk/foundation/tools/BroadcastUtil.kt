package com.didi.sdk.foundation.tools

import android.content.Intent

/** Sends an in-process broadcast (the same as BroadcastHelper.send). */
object BroadcastUtil {
    @JvmStatic
    @JvmOverloads
    fun send(action: String, fill: ((Intent) -> Unit)? = null) = BroadcastHelper.send(action, fill)
}
