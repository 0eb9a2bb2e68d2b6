/*
 * Returns the 6 dp dimension resource as float pixels on each call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.DisplayUtil
import com.peltelin.driver.R

internal object Dp6PixelProvider : () -> Float {
    override fun invoke(): Float {
        return DisplayUtil.getDimension(R.dimen._6_dp)
    }
}
