package com.peltelin.driver.home.banner.internal

import androidx.fragment.app.Fragment
import com.peltelin.driver.home.banner.internal.fragment.CustomWidthPopupWebViewFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/** The popup's pages, one web page an item; callback(true) closes the popup, callback(false) leaves a page. */
class PopupBannerPagerAdapter internal constructor(
    private val items: List<PopupBannerItem.Data>,
    val callback: (Boolean) -> Unit
) {
    val count get() = items.size

    fun getItem(position: Int): Fragment = CustomWidthPopupWebViewFragment.newInstance(items[position])
}
