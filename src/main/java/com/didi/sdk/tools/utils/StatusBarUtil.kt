package com.didi.sdk.tools.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** The status bar's colour and icon shade. */
object StatusBarUtil {
    /** Colours the status bar; lightIcons asks for light icons (over a dark title), else dark ones (for a light bar). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, lightIcons: Boolean) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val decor = window.decorView
        decor.systemUiVisibility = if (lightIcons) {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
