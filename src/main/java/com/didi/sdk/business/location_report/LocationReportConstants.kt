/*
 * Shared constants for location reporting: two upload request type codes, two parameter key names,
 * and defaults for upload count and location age.
 */
package com.didi.sdk.business.location_report

class LocationReportConstants {

    companion object {

        const val PARAMS_OID = "params_oid"

        /**
         * 订单轨迹 type
         */
        const val REQ_UP_ORDR_TRACK = 10

        /**
         * 基础定位 type
         */
        const val REQ_UP_BASIC_INFO = 12

        const val PARAM_COLLECT_INFO = "param_collect_info"

        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 500

        const val DEFAULT_MAX_LOC_AGE = Integer.MAX_VALUE
    }

}
