/*
 * Holds fixed values for the location package: the GCJ-02 coordinate type, an app id, toggle keys
 * read through ApolloService, the parameter key for the city-id refresh interval, and that
 * interval's default.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.foundation.protobuf.CoordinateType

internal class LocationConstants {

    /**
     * DEFAULT_CITY_ID_UPDATE_INTERVAL is in minutes. LocationFlavor multiplies it into
     * milliseconds and also uses it when the configured value is missing or not positive.
     */
    companion object {
        /**
         * 坐标系为gcj-02
         */
        @JvmField
        val COORDINATE_TYPE: CoordinateType =
            CoordinateType.GCJ_02

        /**
         * appId
         */
        const val APP_ID = "gs"

        /**
         * 上报定位模块key
         */
        const val KEY_DRIVER_LOCATE_MODULE = "driver_key"

        /**更新cityId时间间隔的参数key**/
        const val PARAM_TIME_INTERVAL = "time_interval"

        /**
         * flp 是否开启开关
         */
        const val FLP_ENABLE = true

        /**
         * KEY 离线更新cityId时间间隔配置
         */
        const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"

        /**
         * KEY location sdk 缓存定位开关
         */
        const val DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY =
            "hh_driver_biz_cache_location_enable_by_location_ability"

        /**
         * default interval of update cityId by minutes
         */
        const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20L

    }
}
