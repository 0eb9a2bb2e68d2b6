package com.didi.sdk.business.broadorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.foundation.tools.BroadcastUtil
import java.io.Serializable

/**
 * Broad orders: fetches an order's card (the answer becomes a local broadcast, see OrderCardCallback),
 * keeps the card shown last in the serving cache, and shows it again (recover) until it is taken.
 */
class FlavorBroadOrderManager private constructor() {
    companion object {
        const val API_ORDER_CARD = "dGetOrderCard/index"
        const val ACTION_SHOW = "action_serial_view_show"
        const val PARAM_ORDER = "param_serial_broad_order"
        /** Sent by the order card when the driver took or closed it. */
        const val ACTION_TAKEN = "action_serial_view_taken"
        private val INSTANCE = FlavorBroadOrderManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    /** A card was shown and not yet taken. */
    @Volatile
    var isRecoverable = false
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == ACTION_SHOW) {
                ServingService.getInstance().orderCache.orderCard = intent.getSerializableExtra(PARAM_ORDER)
                isRecoverable = true
            } else {
                isRecoverable = false
            }
        }
    }

    /** Starts keeping the cards shown (DriverApplication). */
    fun init() = BroadcastHelper.register(receiver, ACTION_SHOW, ACTION_TAKEN)

    fun requestOrderCard(orderId: String) {
        val request = NetRequest.NetRequestBuilder().apiName(API_ORDER_CARD).param("oid", orderId).build()
        NetClient.getInstance().execute(request, OrderCardCallback(orderId))
    }

    /** Shows the card again. */
    fun recover(orderCard: Serializable?) {
        orderCard ?: return
        BroadcastUtil.send(ACTION_SHOW) { it.putExtra(PARAM_ORDER, orderCard) }
    }
}
