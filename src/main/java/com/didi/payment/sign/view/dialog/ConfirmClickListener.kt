/*
 * On click, hands the dialog data's text to its callback, then dismisses; null data or text leaves
 * the dialog open.
 */
package com.didi.payment.sign.view.dialog

import android.view.View

class ConfirmClickListener(private val dialog: SignSucDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.data?.let {
            it.text?.let {
                dialog.callback?.invoke(it)
                dialog.dismiss()
            }
        }
    }
}
