package com.didi.payment.sign.sdk.sign

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.didi.payment.base.view.PaymentDialog
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.param.SignParam

/**
 * Signs a pay channel's agreement with UI (a fragment without a view, added to the sign page): a loading hint while
 * the sign SDK works; once real signing has started, the result is confirmed by a sign-status query; then a dialog
 * that finishes the page when signed, or offers a retry (with the title and message given) when not.
 */
class SignWithUIFragment : Fragment() {
    private val signApi by lazy(SignWithUIFragmentSignApiGetter)
    private var signParam: SignParam? = null
    private var signToken: String? = null
    private var realSignStarted = false
    private var queried = false
    private var title: String? = null
    private var message: String? = null
    private var loading: ProgressDialog? = null

    /** Told the final result of each signing. */
    var resultListener: SignResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val args = requireArguments()
        startSign(args.getInt(CHANNEL_ID), args.getString(SIGN_TOKEN), args.getString(TITLE), args.getString(MESSAGE))
    }

    fun showLoading(text: String, cancelable: Boolean) {
        loading?.dismiss()
        @Suppress("DEPRECATION")
        loading = ProgressDialog(requireContext()).apply {
            setMessage(text)
            setCancelable(cancelable)
            show()
        }
    }

    /** Real signing has started: its result is confirmed by a sign-status query. */
    fun realSign() {
        realSignStarted = true
    }

    private fun startSign(channelId: Int, token: String?, title: String?, message: String?) {
        val param = SignParam(channelId, token)
        signParam = param
        signToken = token
        this.title = title
        this.message = message
        realSignStarted = false
        queried = false
        signApi.sign(requireActivity(), param, SignWithUIFragmentSignCallback(this))
    }

    private fun handleResult(errCode: Int, errMsg: String, data: String?) {
        val param = signParam ?: return
        if (realSignStarted && !queried) {
            queried = true
            val query = QuerySignStatusParam(param.channelId)
            signApi.querySignStatus(query, QuerySignResultCallback(this, query, data, errMsg))
            return
        }
        loading?.dismiss()
        resultListener?.onSignResult(errCode == 0, param.channelId)
        val activity = activity ?: return
        if (errCode == 0) {
            PaymentDialog(activity, null, getString(R.string.wallet_sign_result_success),
                getString(R.string.wallet_sign_result_finish), DialogOkListener(activity)).show()
        } else {
            PaymentDialog(activity, title, if (errMsg.isEmpty()) message else errMsg,
                getString(R.string.wallet_sign_result_retry), SignOkAction(this, title, message)).show()
        }
    }

    companion object {
        private const val CHANNEL_ID = "channel_id"
        private const val SIGN_TOKEN = "sign_token"
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        /** Signs channelId with token once added; title and message are the retry dialog's texts. */
        @JvmStatic
        fun newInstance(channelId: Int, token: String?, title: String?, message: String?) = SignWithUIFragment().apply {
            arguments = Bundle().apply {
                putInt(CHANNEL_ID, channelId)
                putString(SIGN_TOKEN, token)
                putString(TITLE, title)
                putString(MESSAGE, message)
            }
        }

        internal fun handleResult(fragment: SignWithUIFragment, errCode: Int, errMsg: String, data: String?) =
            fragment.handleResult(errCode, errMsg, data)

        internal fun getSignParam(fragment: SignWithUIFragment) = fragment.signParam

        internal fun getSignToken(fragment: SignWithUIFragment) = fragment.signToken

        internal fun startSign(fragment: SignWithUIFragment, channelId: Int, token: String?, title: String?, message: String?) =
            fragment.startSign(channelId, token, title, message)

        internal fun isRealSignStarted(fragment: SignWithUIFragment) = fragment.realSignStarted
    }
}
