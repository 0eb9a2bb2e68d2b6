/*
 * Computes half the screen height on each call.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import com.didi.sdk.tools.utils.ScreenUtil

internal class HalfScreenHeight : Function0<Int> {

    /**
     * Rounds to nearest: height 1921 gives 961.
     */
    override fun invoke(): Int = (ScreenUtil.Screen.height * 0.5f + 0.5f).toInt()

    companion object {
        @JvmField
        val INSTANCE = HalfScreenHeight()
    }
}
