/*
 * Returns the 1 dp dimension resource as an integer pixel size, read on each call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.DisplayUtil
import com.peltelin.driver.R

internal object Dp1PixelProvider : () -> Int {
    override fun invoke(): Int {
        return DisplayUtil.getDimensionPixelSize(R.dimen._1_dp)
    }
}
