package com.didi.sdk.foundation.map.widgets.bubble

import com.didi.sdk.tools.utils.LocalCountDownTimer

/**
 * Tick handling writes into the strategy's tickCount, maxTicks and timer fields.
 */
class WaitPassengerCountdownTimer internal constructor(
    private val strategy: WaitPassengerBubbleShowStrategy,
    millisInFuture: Long,
    countDownInterval: Long
) : LocalCountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Once tickCount reaches maxTicks, the strategy's timer is cancelled and released, and this
        // tick makes no further update.
        if (strategy.tickCount >= strategy.maxTicks) {
            strategy.timer?.cancel()
            strategy.clearTimer()
            return
        }
        strategy.tickCount++
    }

    /**
     * Normal completion also releases the strategy's timer.
     */
    override fun onFinish() {
        strategy.clearTimer()
    }
}
