package com.peltelin.driver.order_serving.serving.model

import com.google.gson.annotations.SerializedName
import com.peltelin.driver.home.model.HomeResponse

/** The final detail of an ended trip; playTxt is read out to the driver. */
class NTripDetailResponse : HomeResponse<NTripDetailResponse.Data>() {
    class Data {
        @SerializedName("play_txt") var playTxt: String? = null
    }
}
