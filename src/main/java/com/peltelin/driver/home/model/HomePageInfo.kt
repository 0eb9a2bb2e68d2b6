package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/** What one home request gathered; failedCount counts its requests that failed. */
class HomePageInfo(
    val requestType: Int,
    val headerInfo: HeaderInfo?,
    val locInfo: Any?,
    val hotMapInfo: Any?,
    val rewardInfo: Any?,
    val failedCount: Int
) {
    class HeaderInfo {
        @SerializedName("title") var title: String? = null
        @SerializedName("subtitle") var subTitle: String? = null
        /** The driver's address, from the location answer. */
        @Transient var location: String? = null
    }
}
