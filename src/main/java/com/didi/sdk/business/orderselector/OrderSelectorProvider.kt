package com.didi.sdk.business.orderselector

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DiversionProvider
import com.didi.sdk.business.api.orderselector.OrderSelectorServiceProvider
import com.didi.sdk.business.orderselector.view.OrderSelectorDialogFragment
import com.didi.sdk.business.view.BaseRawActivity

/**
 * The order selector behind OrderSelectorService (listed in META-INF/services): shows the selector's
 * pages over the given activity (the top one when the context is none).
 */
class OrderSelectorProvider : OrderSelectorServiceProvider {
    override fun showOrderSelector(type: Int, context: Context?, originCityId: String?, destCityId: String?,
                                   productId: String?, utterance: String?) {
        val activity = (context as? FragmentActivity) ?: (BaseRawActivity.getTopActivity() as? FragmentActivity) ?: return
        OrderSelectorDialogFragment().show(activity.supportFragmentManager, OrderSelectorDialogFragment.TAG)
    }

    /** This flavor has no diversion entry. */
    override fun getDiversionInfo(): DiversionProvider.DiversionInfo? = null
}
