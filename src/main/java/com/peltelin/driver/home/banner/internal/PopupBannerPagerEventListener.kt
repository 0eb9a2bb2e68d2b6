/*
 * Forwards banner close events to the pager adapter's callback, passing false when one banner
 * closes and true when all should close.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

class PopupBannerPagerEventListener internal constructor(
    private val adapter: PopupBannerPagerAdapter
) : ChildBannerEventListener {

    override fun onClose(data: PopupBannerItem.Data) {
        adapter.callback(false)
    }

    override fun closeAll() {
        adapter.callback(true)
    }
}
