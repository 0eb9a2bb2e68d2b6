package com.peltelin.driver.util.helper

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object DialogUtils {
    /** Closes the waiting (loading) dialog that DialogService shows in this activity, if any. */
    @JvmStatic
    fun dismissWaitingDialog(activity: Activity) {
        ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("loading") as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
