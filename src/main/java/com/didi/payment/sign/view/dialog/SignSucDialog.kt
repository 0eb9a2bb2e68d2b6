package com.didi.payment.sign.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.sign.R
import com.didi.payment.sign.server.bean.SignSucDialogResponse

/** The dialog after a channel was signed: the server's text and a confirm button that hands the text to callback. */
class SignSucDialog(context: Context, val data: SignSucDialogResponse.Data?) : Dialog(context) {
    var callback: ((String) -> Unit)? = null

    val confirmButton: Button = Button(context).apply {
        setText(R.string.wallet_sign_suc_dialog_confirm)
        setOnClickListener(ConfirmClickListener(this@SignSucDialog))
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = data?.text })
            addView(confirmButton)
        })
    }
}
