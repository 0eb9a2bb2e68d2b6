/*
 * Handles the end-of-trip result for a DetourDialogFragment. On success it passes the order id, or
 * no id, back to the fragment, stops order serving and dismisses the dialog.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.OrderServingManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.IOrderServingCallbacks
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse

class FinishOrderCallback(private val fragment: DetourDialogFragment) :
    IOrderServingCallbacks.ITripEndCallback {

    override fun onTravelEnd(model: NOrderFinishResponse?) {
        // A null body, missing data or nonzero errno returns here, so the dialog stays open and
        // serving keeps running.
        if (model == null || model.data == null || model.errno != 0) {
            return
        }

        if (StringUtils.isEmpty(fragment.orderInfo?.serialOid)) {
            fragment.finishWithoutOrderId()
        } else {
            fragment.finishWithOrderId(fragment.orderInfo?.mOrderId!!)
        }
        OrderServingManager.getInstance().stop()
        fragment.dismiss()
    }

    /**
     * On failure serving is stopped, but the dialog is left open.
     */
    override fun onOrderEndFail(nBaseResponse: BaseNetResponse) {
        OrderServingManager.getInstance().stop()
    }
}
