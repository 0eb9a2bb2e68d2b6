package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The instant-order list's state, shared by the selector's pages of one activity. */
class InstantOrderListViewModel : ViewModel() {
    /** The orders listed (their ids). */
    val orders = MutableLiveData<List<String>>(emptyList())
}
