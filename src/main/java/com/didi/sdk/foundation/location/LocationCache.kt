package com.didi.sdk.foundation.location

import android.content.Context
import com.didi.sdk.business.api.ContextProviderService

/** The last city looked up, kept in the SharedPreferences file "location_cache". */
class LocationCache private constructor() {

    private val prefs get() = ContextProviderService.getInstance().getAppContext()
        .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Keeps the city (location, county id and county name are not kept). */
    fun save(location: Any?, cityId: String, cityName: String?, countyId: Any?, countyName: Any?, cityNameEn: String?) {
        prefs.edit().putString(KEY_CITY_ID, cityId).putString(KEY_CITY_NAME, cityName)
            .putString(KEY_CITY_NAME_EN, cityNameEn).apply()
    }

    fun getCityId(): String? = prefs.getString(KEY_CITY_ID, null)

    fun getCityName(): String? = prefs.getString(KEY_CITY_NAME, null)

    companion object {
        const val PREFERENCES = "location_cache"
        private const val KEY_CITY_ID = "city_id"
        private const val KEY_CITY_NAME = "city_name"
        private const val KEY_CITY_NAME_EN = "city_name_en"
        private val cache by lazy { LocationCache() }

        @JvmStatic
        fun getInstance(): LocationCache = cache
    }
}
