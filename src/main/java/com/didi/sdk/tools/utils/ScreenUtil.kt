/*
 * Reports the screen's pixel height and width from the application's display metrics, which are
 * read afresh on each access rather than cached.
 */
package com.didi.sdk.tools.utils

import com.didi.sdk.business.api.ContextProviderService

/** The screen's size in pixels. */
object ScreenUtil {
    @JvmStatic
    fun getScreenHeight(): Int = Screen.height

    @JvmStatic
    fun getScreenWidth(): Int = Screen.width

    object Screen {
        private val metrics get() = ContextProviderService.getInstance().getAppContext().resources.displayMetrics

        @JvmStatic
        val height: Int get() = metrics.heightPixels

        @JvmStatic
        val width: Int get() = metrics.widthPixels
    }
}
