/*
 * OK handler for a dialog that restarts signing with the fragment's stored channel id and token
 * and passes on the dialog title and message. It does nothing when no sign parameter is stored.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.PaymentDialog

internal class SignOkAction(
    private val fragment: SignWithUIFragment,
    private  val title: String?,
    private val message: String?
) : PaymentDialog.OkListener {

    override fun onOk() {
        if (SignWithUIFragment.getSignParam(fragment) != null) {
            val param = SignWithUIFragment.getSignParam(fragment)
            SignWithUIFragment.startSign(fragment, param!!.channelId, SignWithUIFragment.getSignToken(fragment), title, message)
        }
    }

}
