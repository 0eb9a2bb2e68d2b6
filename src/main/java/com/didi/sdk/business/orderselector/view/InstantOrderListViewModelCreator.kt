/*
 * Looks up the instant-order list view model scoped to the given ViewModelStoreOwner.
 */
package com.didi.sdk.business.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel

class InstantOrderListViewModelCreator :
    OrderSelectorViewModelFactory.Creator {
    override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
        val viewModelProvider = ViewModelProvider(owner)
        // Returns the instance already held in the owner's store, creating one only on the first
        // request.
        return viewModelProvider[InstantOrderListViewModel::class.java]
    }
}
