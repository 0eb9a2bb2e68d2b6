/*
 * Groups values and helpers for listen-mode settings: mode codes, a preference key, a flag, the
 * get and set endpoint names, response error codes, and two calls that recolor an activity's
 * status bar.
 */
package com.didi.sdk.business.modesettings

import android.app.Activity
import com.didi.sdk.tools.utils.StatusBarUtil

class ModeSettingsConstants {

    companion object {

        const val LISTEN_MODE_INSTANT = 1
        // 听取所有模式。
        const val LISTEN_MODE_ALL = 3

        // 偏好距离
        const val DRIVER_ORDER_SETTINGS_PREFER_DISTANCE = "kfdriver_order_settings_prefer_distance"
        /**
         * 首页听单模式信息缓存更新失败时是否提示没有定位权限
         */
        const val SHOULD_CHECK_LOC_PERMISSION_ON_CACHE_REFRESH_FAIL = false

        /**
         * JvmStatic lets Java code call these as static methods on ModeSettingsConstants rather
         * than through Companion.
         */
        @JvmStatic
        fun getGetApiName(): String {
            return "dGetListenMode/index"
        }

        @JvmStatic
        fun getSetApiName(): String {
            return "dSetListenMode/index"
        }

        @JvmStatic
        fun getApiUrl() = ModeSettingsApi.getApiUrl()

        /**
         * Paints the bar white with the flag false; restoreStatusBarStyle sets it to transparent
         * with the flag true.
         */
        @JvmStatic
        fun adjustStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(R.color.color_white), false)
        }

        @JvmStatic
        fun restoreStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(android.R.color.transparent), true)
        }
    }


    class ErrorNo{
        companion object{
            // 抢单数量为0
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = 22222
            // 模式设置冲突
            const val RESPONSE_MODE_SETTINGS_CONFLICT = 114111
        }

    }
}
