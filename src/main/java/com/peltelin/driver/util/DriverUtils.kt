package com.peltelin.driver.util

import com.didi.sdk.business.api.ToastService

object DriverUtils {
    /** Shows a server's error message; an empty one shows nothing. */
    @JvmStatic
    fun showError(errmsg: String?) {
        if (!errmsg.isNullOrEmpty()) ToastService.getInstance().showToast(errmsg)
    }
}
