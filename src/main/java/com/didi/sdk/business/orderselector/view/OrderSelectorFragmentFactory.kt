/*
 * Maps order tab types to page creators and builds the page for a requested tab.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

class OrderSelectorFragmentFactory {
    interface Creator {
        fun create(): Fragment
    }


    /**
     * Built on the first create call and reused afterwards.
     */
    private val factories: Map<OrderTabType, InstantOrderFragmentCreator> by lazy {
        createFactories()
    }

    fun create(tabType: OrderTabType): InstantOrderWrapperFragment? {
        // Null for any tab type without a creator; only HH_SELECTOR has one, and each call yields
        // a new fragment.
        return factories[tabType]?.create()
    }

    private fun createFactories(): Map<OrderTabType, InstantOrderFragmentCreator> =
        mapOf(OrderTabType.HH_SELECTOR to InstantOrderFragmentCreator())

}
