/*
 * Gson fills LocInfo from the answer's fields; a missing city_id stays 0 and a missing address
 * stays null.
 */
package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/** The answer of the location request. */
class HomeLocNetResponse : HomeResponse<HomeLocNetResponse.LocInfo>() {
    class LocInfo {
        @SerializedName("address") var address: String? = null
        @SerializedName("city_id") var cityId: Int = 0
    }
}
