package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Main-thread and worker-thread execution. */
object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newCachedThreadPool()

    /** Runs the block on the main thread after the delay. */
    @JvmStatic
    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        main.postDelayed({ block() }, delayMillis)
    }

    @JvmStatic
    fun runOnWorker(block: () -> Unit) {
        worker.execute { block() }
    }
}
