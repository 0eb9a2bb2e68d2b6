package com.didi.payment.base.utils

import androidx.fragment.app.FragmentActivity

object PaymentActivityUtils {
    /** Finishes the activity unless it is already finishing. */
    @JvmStatic
    fun finishActivity(activity: FragmentActivity?) {
        if (activity != null && !activity.isFinishing) activity.finish()
    }
}
