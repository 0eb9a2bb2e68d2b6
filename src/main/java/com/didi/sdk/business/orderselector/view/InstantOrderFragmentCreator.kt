/*
 * Supplies the instant-order tab's page by returning a new InstantOrderWrapperFragment on every
 * create call.
 */
package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

class InstantOrderFragmentCreator : OrderSelectorFragmentFactory.Creator {
    override fun create(): InstantOrderWrapperFragment {
        return InstantOrderWrapperFragment()
    }
}
