/*
 * Relays SignCallback events to SignWithUIFragment. It shows a non-cancelable loading message when
 * pulling starts, sends results to handleResult, and calls realSign only when the fragment reports
 * it has not started yet.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.callback.SignCallback

class SignWithUIFragmentSignCallback internal constructor(
    private val fragment: SignWithUIFragment
) : SignCallback {

    override fun onPullStart() {
        // Skipped when the fragment has no context, such as after it is detached.
        fragment.context?.let {
            fragment.showLoading(it.getString(R.string.wallet_toast_sign_result_loading), false)
        }
    }

    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        SignWithUIFragment.handleResult(fragment, errCode, errMsg, data)
    }

    override fun onRealSign() {
        if (!SignWithUIFragment.isRealSignStarted(fragment)) {
            fragment.realSign()
        }
    }
}
