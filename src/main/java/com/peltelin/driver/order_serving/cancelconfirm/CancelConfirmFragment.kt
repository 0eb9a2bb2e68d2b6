/*
 * Shows the cancel-confirm page for one order. The order id and reassign info come from the
 * fragment arguments. A CancelConfirmPresenter is built from those arguments and given this
 * fragment. A CancelConfirmReceiver listens on local broadcasts for the order-serving actions in
 * ACTIONS from onCreate to onDestroy. The confirm button's CancelOrderClickListener gets this
 * fragment and the order id, and finishPage closes the whole host activity.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse

/** Asks the driver to confirm cancelling the order ("params_oid"), with the reassign info ("params_data"). */
class CancelConfirmFragment : Fragment() {
    lateinit var presenter: CancelConfirmPresenter
    lateinit var inputView: EditText
    var orderId: String? = null
    private lateinit var receiver: CancelConfirmReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is missing; the value still goes to the cancel click listener.
        orderId = arguments?.getString("params_oid")
        presenter = CancelConfirmPresenter(requireContext(), arguments)
        // Hands the presenter this fragment through its mortar property before anything can call
        // back.
        presenter.mortar = this
        receiver = CancelConfirmReceiver(this)
        val filter = IntentFilter()
        ACTIONS.forEach { filter.addAction(it) }
        // LocalBroadcastManager only delivers broadcasts sent inside this app process. This
        // registration is paired with the one in onDestroy rather than with the view's lifetime.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cancel_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputView = view.findViewById(R.id.cancel_confirm_input)
        // A missing or differently typed argument gives null, and the title and content then show
        // empty text.
        val info = arguments?.getSerializable("params_data") as? PreCancelInfoResponse.CancelInfo.ReassignInfo
        view.findViewById<TextView>(R.id.cancel_confirm_title).text = info?.title
        view.findViewById<TextView>(R.id.cancel_confirm_content).text = info?.content
        // The listener keeps the orderId read in onCreate.
        view.findViewById<View>(R.id.cancel_confirm_button).setOnClickListener(CancelOrderClickListener(this, orderId))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Finishes the host activity, not just this fragment; it does nothing once the fragment is
     * detached.
     */
    fun finishPage() {
        activity?.finish()
    }

    companion object {
        /**
         * Every action the receiver is registered for.
         */
        private val ACTIONS = listOf("action_serial_view_show", "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger", "action_request_modify_destination", "action_show_order_safety_tips",
            "action_destination_modified_by_passenger")
    }
}
