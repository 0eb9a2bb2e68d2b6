/*
 * Sends the driver's order-cancel request and turns the server's reply into success or error for
 * the caller. A reply with errno 0 first broadcasts the driver-cancel action carrying the order
 * id, and only then reaches the caller's success callback. Any other errno, and any transport
 * error, reaches the caller's error callback. A non-zero errno is therefore never reported as
 * success.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.serving.common.ServingConstants
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil

object ServingOrderUtils {
    const val API_CANCEL = "driver/order/cancel"

    /** The driver cancels the order; on success the "canceled by driver" broadcast goes out with its id. */
    @JvmStatic
    fun cancelOrder(oid: String, reason: String?, callback: NetRequestCallback<BaseNetResponse>?) {
        // reason may be null and is handed to param as it is; oid is always sent.
        val request = NetRequest.NetRequestBuilder().url(API_CANCEL).param("oid", oid).param("reason", reason).build()
        NetClient.getInstance().execute(request, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveError(id: String?, response: BaseNetResponse) {
                callback?.onReceiveError(id, response)
            }

            override fun onReceiveResponse(id: String?, response: BaseNetResponse) {
                // Only errno 0 counts as success; a delivered reply with any other errno goes to
                // the error path below.
                if (response.errno == 0) {
                    // The broadcast is sent before the caller's callback runs, so receivers of the
                    // cancel action hear of it first.
                    BroadcastUtil.send(ServingConstants.ServingKeys.ActionKeys.ACTION_ORDER_CANCELED_BY_DRIVER) {
                        it.putExtra("params_oid", oid)
                    }
                    callback?.onReceiveResponse(id, response)
                } else {
                    callback?.onReceiveError(id, response)
                }
            }
        })
    }
}
