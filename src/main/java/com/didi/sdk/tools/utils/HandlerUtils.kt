/*
 * Posts, delays and removes Runnables on one Handler bound to the main looper, so the work runs on
 * the main thread from whichever thread calls.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object HandlerUtils {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(r: Runnable) = main.post(r)

    @JvmStatic
    fun postDelayed(r: Runnable, delayMillis: Long) = main.postDelayed(r, delayMillis)

    @JvmStatic
    fun removeCallbacks(r: Runnable) = main.removeCallbacks(r)
}
