/*
 * Supplies the fixed tab list for the order selector, which holds only HH_SELECTOR.
 */
package com.didi.sdk.business.orderselector

import com.didi.sdk.business.orderselector.constants.OrderTabType

class FlavorConfig {
    companion object {
        fun getTabs(): List<OrderTabType> = listOf(OrderTabType.HH_SELECTOR)
    }
}
