package com.didi.sdk.foundation.map.widgets.bubble

import com.didi.sdk.foundation.map.widgets.bubble.model.BubblePriority
import com.didi.sdk.foundation.map.widgets.bubble.model.BubbleType
import com.didi.sdk.tools.utils.LocalCountDownTimer

/**
 * When the "wait for passenger" bubble shows: from show() for maxTicks ticks of tickMillis each (or until
 * the countdown of millisInFuture ends, if sooner).
 */
class WaitPassengerBubbleShowStrategy(
    val maxTicks: Long,
    private val tickMillis: Long,
    private val millisInFuture: Long
) {
    @BubbleType
    val type = BubbleType.BUBBLE_TYPE_WAIT_PASSENGER

    @BubblePriority
    val priority = BubblePriority.BUBBLE_PRIORITY_WAIT_PASSENGER

    /** Ticks counted since show(). */
    var tickCount = 0L

    var timer: LocalCountDownTimer? = null

    fun show() {
        timer?.cancel()
        tickCount = 0L
        timer = WaitPassengerCountdownTimer(this, millisInFuture, tickMillis).start()
    }

    fun isShowing(): Boolean = timer != null

    fun clearTimer() {
        timer = null
    }
}
