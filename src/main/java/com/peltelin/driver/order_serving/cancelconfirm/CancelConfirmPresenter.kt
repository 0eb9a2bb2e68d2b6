/*
 * Drives the cancel-confirmation fragment. cancelOrder hands a non-null order id to
 * ServingOrderUtils.cancelOrder with both other arguments null. handlerReceiver maps broadcast
 * actions to closing the page. The serial-view and both cancel actions close it at once. The
 * destination and safety-tip actions close it only when the order store finds the order id carried
 * by the intent.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.ServingOrderUtils

class CancelConfirmPresenter(context: Context?, arguments: Bundle?) : PresenterGroup<CancelConfirmFragment>(context, arguments ) {

    fun cancelOrder(oid: String?) {
        // A null oid cancels nothing.
        oid?.let { ServingOrderUtils.cancelOrder(it, null, null) }
    }

    fun handlerReceiver(intent: Intent?) {
        // A null intent, a null action or an action not listed here leaves the page open.
        when (intent?.action) {
            "action_serial_view_show" -> {
                mortar?.finishPage()
            }
            "action_order_canceled_by_driver" -> mortar.finishPage()
            "action_order_cancel_by_passenger" -> mortar.finishPage()
            "action_request_modify_destination" -> {
                // The as? cast gives null when the "dataModel" extra is missing or of another
                // type, and orderId is then null.
                val requestModifyDataModel = intent?.getSerializableExtra("dataModel") as? RequestModifyDestinationModel
                val orderId = requestModifyDataModel?.oid
                // The page closes only when the store returns an order for this id.
                OrderServingService.getInstance().getOrderStore().findOrder(orderId)?.let {
                    mortar.finishPage()
                }
            }
            "action_show_order_safety_tips" -> {
                val orderId = intent?.getStringExtra("params_oid")
                OrderServingService.getInstance().getOrderStore().findOrder(orderId)?.let {
                    mortar.finishPage()
                }
            }
            "action_destination_modified_by_passenger" -> {
                // Here the order id comes from the intent as parsed by ModifyDestinationHelper,
                // not from a raw extra.
                val modifyDataModel = ModifyDestinationHelper.parseResult(intent)
                val orderId = modifyDataModel?.oid
                OrderServingService.getInstance().getOrderStore().findOrder(orderId)?.let {
                    mortar.finishPage()
                }
            }
        }
    }
}
