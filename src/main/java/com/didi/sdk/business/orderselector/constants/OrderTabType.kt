/*
 * One tab exists; its title is looked up from its string resource on each read, not stored.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.DisplayUtil

/** The order selector's tabs. */
enum class OrderTabType(private val titleRes: Int) {
    HH_SELECTOR(R.string.order_selector_tab_hh);

    val title: CharSequence?
        get() = DisplayUtil.getString(titleRes)
}
