/*
 * Handles the final trip detail response. Errors and failed responses are shown to the driver. A
 * successful response shows its playTxt as a toast when the text is not empty, then clears the
 * stored order detail.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.serving.util.OrderServingUtil
import com.peltelin.driver.util.DriverUtils

class OrderFinalDetailCallback : NetRequestCallback<NTripDetailResponse?> {
    override fun onReceiveError(s: String?, response: BaseNetResponse) {
        DriverUtils.showError(response.errmsg)
    }

    override fun onReceiveResponse(s: String?, response: NTripDetailResponse?) {
        // A null response is dropped with no message, and the stored order detail is kept.
        if (response == null) {
            return
        }
        if (response.data == null || response.errno != 0) {
            DriverUtils.showError(response.errmsg)
            return
        }
        if (!StringUtils.isEmpty(response.data!!.playTxt)) {
            ToastUtil.getInstance().show(response.data!!.playTxt)
        }
        //清除当前订单
        OrderServingUtil.setOrderDetail(null)
    }
}
