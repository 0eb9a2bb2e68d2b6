package com.didi.sdk.foundation.map.widgets.bubble

import com.didi.sdk.tools.utils.LocalCountDownTimer

/**
 * Tick handling writes into the outer strategy's tickCount, maxTicks and timer fields.
 */
class WaitPassengerCountdownTimer internal constructor(
    private val outer: WaitPassengerBubbleShowStrategy,
    millisInFuture: Long,
    countDownInterval: Long
) : LocalCountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Once tickCount reaches maxTicks, the outer timer is cancelled and released, and this
        // tick makes no further update.
        if (outer.tickCount >= outer.maxTicks) {
            outer.timer?.cancel()
            outer.clearTimer()
            return
        }
        outer.tickCount++
    }

    /**
     * Normal completion also releases the outer timer.
     */
    override fun onFinish() {
        outer.clearTimer()
    }
}
