/*
 * Handles the network reply for an order card request tied to orderId. A failed request, a nonzero
 * errno or missing data broadcasts action_serial_received_view_show with the order id. A good
 * reply broadcasts ACTION_SHOW with the data in a Bundle.
 */
package com.didi.sdk.business.broadorder

import android.os.Bundle
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.broadorder.model.NOrderCardResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil

class OrderCardCallback(val orderId: String) : NetRequestCallback<NOrderCardResponse> {

    override fun onReceiveError(
        id: String?,
        response: BaseNetResponse
    ) {
        // Network errors send the same broadcast as a bad reply, so listeners get one signal for
        // either kind of failure.
        BroadcastUtil.send("action_serial_received_view_show") { intent ->
            intent.putExtra("param_serial_strive_oid", orderId)
        }
        EventTracker.getInstance()
            .log("FlavorBroadOrderManagerserial dOrderCard response error")
    }

    override fun onReceiveResponse(
        id: String?,
        result: NOrderCardResponse?
    ) {
        EventTracker.getInstance().log("FlavorBroadOrderManagerserial dOrderCard response successfully")
        val responseData = result?.data
        // A null result also lands here, because result?.errno is then null, which is not 0.
        if (result?.errno != 0 || responseData == null) {
            BroadcastUtil.send("action_serial_received_view_show") { intent ->
                intent.putExtra("param_serial_strive_oid", orderId)
            }
            EventTracker.getInstance().log("FlavorBroadOrderManagerserial gopick ResponseOrderCard onReceiveResponse data error------")
            return
        }
        val bundle = Bundle()
        // The response data goes under PARAM_ORDER, so receivers of ACTION_SHOW read it with that
        // key.
        bundle.putSerializable(FlavorBroadOrderManager.PARAM_ORDER, responseData)
        BroadcastUtil.send(FlavorBroadOrderManager.ACTION_SHOW) { intent ->
            intent.putExtras(bundle)
        }
    }
}
