package com.didi.payment.sign.utils

import android.util.Log

/** Log lines of the sign module. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
