/*
 * Wraps a touch-area expansion so it can be posted to run later.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.widget.ImageView
import com.didi.sdk.foundation.tools.DisplayUtil
import com.didi.sdk.tools.utils.view.TouchAreaExpander
import com.peltelin.driver.R

/**
 * Expands the touch area of the given icon.
 */
internal class TouchAreaRunnable(private val icon: ImageView) : Runnable {
    /**
     * Enlarges the icon's tappable region by the 18dp dimension converted to pixels.
     */
    override fun run() {
        TouchAreaExpander(icon)
            .expand(DisplayUtil.dimenToPx(R.dimen._18_dp))
    }
}
