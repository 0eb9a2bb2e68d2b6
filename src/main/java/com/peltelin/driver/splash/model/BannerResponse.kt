package com.peltelin.driver.splash.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BannerResponse {
    /** One banner: a line on the home page, or a popup web page (popup true) sized by heightRatio. */
    class Data : Serializable {
        @SerializedName("id") var id: String? = null
        @SerializedName("title") var title: String? = null
        @SerializedName("url") var url: String? = null
        @SerializedName("link") var link: String? = null
        @SerializedName("event_name") var eventName: String? = null
        @SerializedName("popup") var popup: Boolean = false
        @SerializedName("height_ratio") var heightRatio: Float = 1f
    }
}
