/*
 * A Runnable on the main looper reposts itself: start() sets the deadline and posts it, and each
 * run reports the time left. The cancelled flag makes a run that is already queued do nothing
 * after cancel() or finish.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down on the main thread: onTick every interval with the time left, then onFinish. Unlike
 * android.os.CountDownTimer it can be started again after cancel().
 */
abstract class LocalCountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopAt = 0L
    private var cancelled = true

    private val tick = object : Runnable {
        override fun run() {
            if (cancelled) return
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                cancelled = true
                onFinish()
                return
            }
            onTick(left)
            // onTick may call cancel(), so the flag is checked again before reposting. The delay
            // is capped at the time left: with 300 ms left of a 1000 ms interval, onFinish comes
            // after 300 ms.
            if (!cancelled) handler.postDelayed(this, minOf(countDownInterval, left))
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @Synchronized
    fun start(): LocalCountDownTimer {
        cancelled = false
        stopAt = SystemClock.elapsedRealtime() + millisInFuture
        // Removing any queued run first keeps a restart from leaving two chains ticking.
        handler.removeCallbacks(tick)
        handler.post(tick)
        return this
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
