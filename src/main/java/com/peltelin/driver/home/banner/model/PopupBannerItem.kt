package com.peltelin.driver.home.banner.model

import java.io.Serializable

class PopupBannerItem {
    /** A popup web page: its url, its click link and tracking, and its height as a share of its width. */
    class Data(
        val url: String?,
        val link: String?,
        val eventName: String?,
        val splashId: String?,
        val heightRatio: Float
    ) : Serializable
}
