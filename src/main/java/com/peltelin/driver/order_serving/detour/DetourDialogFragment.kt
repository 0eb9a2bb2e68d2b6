package com.peltelin.driver.order_serving.detour

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.util.OrderServingUtil
import java.io.Serializable

/**
 * The detour notice shown when a trip ends: its content scrolls within the height left on screen. Once the trip
 * has ended (FinishOrderCallback), the order's final detail is asked for (OrderFinalDetailCallback).
 */
class DetourDialogFragment : DialogFragment() {
    /** The order ended: its id and its serial id. */
    class OrderInfo(val mOrderId: String?, val serialOid: String?) : Serializable

    var orderInfo: OrderInfo? = null
    var titleBar: View? = null
    var scrollView: MaxHeightScrollView? = null
    var tipTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderInfo = arguments?.getSerializable(KEY_ORDER) as? OrderInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_detour, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.detour_title_bar)
        scrollView = view.findViewById(R.id.detour_scroll)
        tipTextView = view.findViewById(R.id.detour_tip)
        view.post(MaxHeightRunnable(this))
    }

    fun finishWithoutOrderId() {
        OrderServingUtil.setOrderDetail(null)
    }

    /** Asks for the ended order's final detail. */
    fun finishWithOrderId(orderId: String) {
        NetClient.getInstance().execute(
            NetRequest.NetRequestBuilder().url(API_ORDER_DETAIL).param("oid", orderId).build(), OrderFinalDetailCallback())
    }

    /** A ScrollView no taller than maxHeight (px; 0 or less: no limit). */
    class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
        var maxHeight = 0

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
            super.onMeasure(widthMeasureSpec, spec)
        }
    }

    companion object {
        const val API_ORDER_DETAIL = "driver/order/detail"
        const val KEY_ORDER = "order"

        /** The height a dialog's content may take: 70% of the screen. */
        @JvmStatic
        fun getMaxContentHeight(): Int = (android.content.res.Resources.getSystem().displayMetrics.heightPixels * 0.7f).toInt()

        fun newInstance(order: OrderInfo) = DetourDialogFragment().apply { arguments = Bundle().apply { putSerializable(KEY_ORDER, order) } }
    }
}
