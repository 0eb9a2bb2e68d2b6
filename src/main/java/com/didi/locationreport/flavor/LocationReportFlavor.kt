/*
 * Exposes location-report settings as static calls that Java can use, read from ToggleService
 * toggles on each call, so results follow the current toggle state. When a toggle is off or lacks
 * the parameter, the maximum location age falls back to Int.MAX_VALUE and the per-upload point
 * count falls back to 500. Apollo holds the toggle and parameter key names that these reads use.
 */
package com.didi.locationreport.flavor

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ToggleService

class LocationReportFlavor {

    companion object {
        const val ACTION_UPLOAD_COLLECT_INFO = "HH_ACTION_UPLOAD_COLLECT_INFO"
        const val ACTION_UPLOAD_BASIC_COLLECT_INFO = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO"

        /**
         * True only while the collect filter switch toggle allows it.
         */
        @JvmStatic
        fun isCollectStatusFilterEnable(): Boolean =
            ToggleService.getInstance().getToggle(Apollo.HHDRIVER_COLLECT_FILTER_SWITCH).allow()

        /**
         * @return 采集时过滤地点时，地点最大时长
         */
        @JvmStatic
        fun getMaxLocAgeInSeconds(): Int =
            ToggleService.getInstance().getToggle(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE)
                .takeIf { it.allow() }
                ?.params
                ?.getValue("loc_age_v2", Int.MAX_VALUE) ?: Int.MAX_VALUE

        /**
         * @return 每次上报的点的个数
         */
        @JvmStatic
        fun getPointCountForEachUpload(): Int =
            ToggleService.getInstance().getToggle(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER)
                ?.takeIf { it.allow() }
                ?.params
                ?.getValue(Apollo.UPLOAD_MAX, 500) ?: 500

        /**
         * Always returns 0, whatever the toggles say.
         */
        @JvmStatic
        fun getStateExt(): Int {
            return 0
        }

        @JvmStatic
        fun getCarLevel(): Int {
            return 0
        }

        @JvmStatic
        fun shouldAppendPhoneInBillInfo(): Boolean =
            ToggleService.getInstance()
                .getToggle(Apollo.HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE)
                .allow()

        /**
         * Passes the app's bizType through unchanged, so callers must handle null.
         */
        @JvmStatic
        fun getBizType(): Int? {
            return AppInfoService.getInstance().bizType
        }
    }

    class Apollo {

        companion object {
            const val HHDRIVER_LOCATION_REPORT_VALIDATE = "hhdriver_location_report_validate"
            const val HHDRIVER_COLLECT_FILTER_SWITCH = "hhdriver_collect_filter_switch"
            /**
             * Parameter key read inside the upload max-number toggle.
             */
            internal const val UPLOAD_MAX = "upload_max"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number"
            const val HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE =
                "hhdriver_location_reporter_billing_no_phone"
        }
    }
}
