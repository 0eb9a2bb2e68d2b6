/*
 * Shows marketing text that the view model fetches when the view is made. As a sign-result
 * listener, it fetches and shows the sign-success dialog after a successful signing. The text view
 * stays hidden until an answer carries non-empty text.
 */
package com.didi.payment.sign.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.view.dialog.SignSucDialog

/**
 * The sign page's marketing content, asked for from the payment server when the view is made; told a sign result,
 * it shows the server's sign-success dialog after a successful signing.
 */
class SignMarketingInfoFragment : Fragment(), SignResultListener {
    /**
     * Created on first use, in onViewCreated or onSignResult, whichever runs first.
     */
    private val mViewModel by lazy(MViewModelLambda(this))
    private var content: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).also {
            // Starts hidden, so a page whose answer has no text never shows an empty row.
            it.visibility = View.GONE
            content = it
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.requestSignMarketingInfo(HashMap(), OnViewCreatedCallback(this))
    }

    fun handleMarketingResponse(response: SignMarketingResponse) {
        val text = response.data?.text
        content?.text = text
        // Null or empty text hides the view again, e.g. after an earlier answer had shown text.
        content?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onSignResult(isSuccess: Boolean, channelId: Int) {
        // A failed signing sends no request and shows nothing.
        if (!isSuccess) return
        mViewModel.requestSignSuccessDialog(hashMapOf("channel_id" to channelId)) { response ->
            context?.let { ctx ->
                SignSucDialog(ctx, response.data).apply {
                    // Whatever string the confirm button hands back is shown as a short toast.
                    callback = { Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show() }
                }.show()
            }
        }
    }
}
