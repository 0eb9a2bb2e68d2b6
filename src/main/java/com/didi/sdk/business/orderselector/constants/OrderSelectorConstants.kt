/*
 * Groups the order selector's defaults in one place: refresh and notice durations, paging,
 * distance, sorting and time-range values, and one response error code.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.DisplayUtil

class OrderSelectorConstants {
    companion object {
        //订单自动刷新时间
        const val AUTO_REFRESH_DURATION_IN_SECOND = 30L

        /**
         * Resolved once from string resources when the companion object first initializes, so
         * later reads return that same text.
         */
        val AUTO_REFRESH_DESC = DisplayUtil.getString(R.string.auto_refresh_desc)

        /**
         * Also resolved once, at companion initialization.
         */
        val CLOSE_ALERT_DESC = DisplayUtil.getString(R.string.order_selector_close_notice_desc)

        //抢单提醒时间: 30秒
        const val GRAB_NOTICE_DURATION_IN_SECONDS = 30

        const val DEFAULT_RESERVE_TIME = 0L

        const val DEFAULT_PASSING_DEGREE_ON_NO_GRAB = 80

        // 默认起始index为0
        const val DEFAULT_PAGING_INDEX: Int = 0

        const val DEFAULT_SELECTED_PASSING_DEGREE: Int = 0

        // 默认分页数据量为10
        const val DEFAULT_PAGING_SIZE: Int = 10

        //提示关闭的时长为3分钟（180秒）
        const val CLOSE_ALERT_THRESHOLD_IN_SECOND: Long = 180

        const val DEFAULT_DISTANCE_LIMIT = 1800

        const val DEFAULT_DIFF_ON_MODIFY_TIME = 3000

        const val DEFAULT_ORDER_SORT_TYPE = -1

        const val DEFAULT_SELECTED_TIME_RANGE = 5

        /**
         * The nesting keeps response error codes apart from the defaults above.
         */
        class ErrorNo {
            companion object {
                const val RESPONSE_ILLEGAL_RESERVE_ORDER_DETAIL = 505122
            }
        }
    }
}
