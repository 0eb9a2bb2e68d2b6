package com.didi.sdk.tools.utils

import android.os.SystemClock

/** Guards against double clicks. */
object ClickUtils {
    private const val INTERVAL_MS = 500L
    private var lastClick = 0L

    /** True when this click comes within 500 ms of the last one that passed. */
    @JvmStatic
    @Synchronized
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL_MS) {
            return true
        }
        lastClick = now
        return false
    }
}
