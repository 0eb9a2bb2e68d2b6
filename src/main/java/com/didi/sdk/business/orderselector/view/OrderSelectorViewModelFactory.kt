package com.didi.sdk.business.orderselector.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/** Makes the order selector's view models. */
class OrderSelectorViewModelFactory {
    interface Creator {
        fun create(owner: ViewModelStoreOwner): ViewModel
    }
}
