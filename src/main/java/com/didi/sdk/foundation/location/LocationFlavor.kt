/*
 * Location helpers that fetch the current city id from the server and read remote toggles.
 * updateCityId builds a dGeoReverse/index request and passes the reply to UpdateCityIdCallback,
 * which caches the city and reports it. getUpdateCityInterval turns the configured refresh period
 * from minutes into milliseconds.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.ApolloService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest

internal class LocationFlavor {


    companion object {
        /**
         * update cityId offline
         */
        @JvmStatic
        fun updateCityId(callback: LocationServiceProvider.GetCityIdCallback) {
            val builder = NetRequest.NetRequestBuilder()
                .url("dGeoReverse/index")
            // If the driver is not accessed or no last location exists, the request is sent
            // without lat and lng.
            if (DriverInfoService.getInstance().accessState.isAccessed) { //已经登陆的适配传上经纬度
                val loc = LocationService.getInstance().lastLocation
                if (loc != null) {
                    builder.addParam("lat", loc.lat)
                    builder.addParam("lng", loc.lng)
                }
            }
            NetClient.getInstance().execute(builder.build(), UpdateCityIdCallback(callback))

        }

        /**
         * KEY location sdk 缓存定位开关
         */
        @JvmStatic
        fun isLocationCacheEnable(): Boolean {
            return ApolloService.getInstance().getToggle(LocationConstants.DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY).isEnable
        }

        /**
         * get interval of update city id in milliseconds
         * apollo config : minutes
         */
        @JvmStatic
        fun getUpdateCityInterval(): Long {
            val toggle = ApolloService.getInstance().getToggle(LocationConstants.DRIVER_UPDATE_CITY_ID_CONFIG)
            // A disabled toggle or null params falls back to the default. An enabled toggle whose
            // params lack the key yields 0, which the check below then replaces.
            val interval = toggle.takeIf { it.isEnable }?.let {
                it.params?.getParam(LocationConstants.PARAM_TIME_INTERVAL, 0L)
            } ?: LocationConstants.DEFAULT_CITY_ID_UPDATE_INTERVAL
            //convert from minutes to milliseconds
            return (if (interval > 0) {
                interval
            } else {
                LocationConstants.DEFAULT_CITY_ID_UPDATE_INTERVAL
            }) * 60 * 1000
        }

    }


}
