package com.didi.sdk.foundation.location.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The reverse-geocoding answer: the city a point lies in. */
class NGeoReverseResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var cityId: String? = null
        var cityName: String? = null
        var cityNameEn: String? = null
    }
}
