/*
 * Supplies flavor-specific values for the assistant window: a square floating-view size, the
 * prefix for tracking event ids, and a default icon position.
 */
package com.didi.sdk.business.assistantwindow

import android.content.Context
import com.didi.sdk.foundation.tools.DisplayUtil
import com.didi.sdk.tools.utils.ScreenUtil

class FlavorAssistantWindow {
    companion object {

        @JvmStatic
        fun getFloatViewHeight(context: Context): Int {
            return DisplayUtil.dimenToPx(R.dimen._70_dp)
        }

        @JvmStatic
        fun getFloatViewWidth(context: Context): Int {
            return DisplayUtil.dimenToPx(R.dimen._70_dp)
        }

        @JvmStatic
        fun getTrackEventIdPrefix(): String {
            return "hh"
        }

        @JvmField
        val DEFAULT_GUARD_ICON_X = DisplayUtil.dp2px(12)
        @JvmField
        val DEFAULT_GUARD_ICON_Y = ScreenUtil.getScreenHeight()*2/3
    }
}
