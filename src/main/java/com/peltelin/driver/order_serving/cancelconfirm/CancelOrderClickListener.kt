/*
 * On click, tracks whether the input view has text along with the constructor's orderId. It then
 * cancels the order using the fragment's own orderId.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.view.View
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.util.EventTracker

class CancelOrderClickListener(private val fragment: CancelConfirmFragment, private val orderId: String?)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        EventTracker.track(!TextUtil.isEmpty(fragment.inputView.text), orderId)
        fragment.presenter.cancelOrder(fragment.orderId)
    }

}
