/*
 * Network callback for the city-id request. A reply with errno 0 and a city id that is neither
 * empty nor "0" is saved to LocationCache and passed to onSuccess. A received error or any other
 * response ends in onFail.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter

class UpdateCityIdCallback(private val callback: LocationServiceProvider.GetCityIdCallback) : NetRequestCallbackAdapter<NGeoReverseResponse>() {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        callback.onFail()
    }

    override fun onReceiveResponse(id: String?, response: NGeoReverseResponse?) {
        if (response != null && response.errno == 0) {
            val data = response.data
            // The literal "0" counts as no city and leads to onFail.
            if (data?.cityId.isNullOrEmpty().not() && data?.cityId != "0") {
                LocationCache.getInstance().save(null, data?.cityId!!, data.cityName, null, null, data.cityNameEn)
                callback.onSuccess(data.cityId!!)
                return
            }
        }
        callback.onFail()
    }

}
