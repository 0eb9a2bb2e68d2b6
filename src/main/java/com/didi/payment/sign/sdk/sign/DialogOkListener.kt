/*
 * OK handler for PaymentDialog that finishes the given activity through PaymentActivityUtils when
 * the user confirms.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.PaymentActivityUtils
import com.didi.payment.base.view.PaymentDialog

internal class DialogOkListener(private val activity: FragmentActivity) : PaymentDialog.OkListener {

    override fun onOk() {
        PaymentActivityUtils.finishActivity(activity)
    }
}
