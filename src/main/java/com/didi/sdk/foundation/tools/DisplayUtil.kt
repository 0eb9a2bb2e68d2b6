/*
 * Reads dimensions and strings from the application's resources, which are fetched anew on each
 * call, and converts dp to pixels with the display metrics.
 */
package com.didi.sdk.foundation.tools

import android.util.TypedValue
import com.didi.sdk.business.api.ContextProviderService

/** Resource values and dp conversions against the app's resources. */
object DisplayUtil {
    private val resources get() = ContextProviderService.getInstance().getAppContext().resources

    @JvmStatic
    fun dimenToPx(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimension(dimenRes: Int): Float = resources.getDimension(dimenRes)

    @JvmStatic
    fun getDimensionPixelSize(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
     * 2.625 gives 26.25, plus 0.5 is 26.75, which becomes 26 px.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun getString(stringRes: Int): String = resources.getString(stringRes)
}
