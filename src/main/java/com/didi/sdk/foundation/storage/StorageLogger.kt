package com.didi.sdk.foundation.storage

import android.util.Log

/** Log lines of the storage module. */
object StorageLogger {
    @JvmStatic
    fun log(msg: String) {
        Log.i("KVStorage", msg)
    }
}
