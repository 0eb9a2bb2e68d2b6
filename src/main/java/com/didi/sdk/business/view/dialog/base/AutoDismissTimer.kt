/*
 * Counts down the dialog fragment's auto-dismiss. Each tick reports remaining and elapsed whole
 * seconds, and under one second left it ends early and reports the full shown duration.
 */
package com.didi.sdk.business.view.dialog.base

import com.didi.sdk.tools.utils.LocalCountDownTimer

class AutoDismissTimer internal constructor(private val totalMillis: Long, millisInFuture: Long, countDownInterval: Long, private val fragment: AbsDialogFragment) : LocalCountDownTimer(millisInFuture, countDownInterval) {

    val showDurationInSecond: Long = totalMillis / 1000

    override fun onTick(millisUntilFinished: Long) {
        val seconds: Long = millisUntilFinished / 1000
        if (seconds > 0) {
            // Seconds are floored, e.g. 5000 total and 3400 left give 3 remaining and 2 elapsed.
            fragment.updateCountDown(seconds.toInt(), (showDurationInSecond - seconds).toInt())
        } else {
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        fragment.onAutoDismiss(showDurationInSecond)
    }
}
