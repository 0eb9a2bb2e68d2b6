/*
 * Builds a plain vertical dialog in code, with a title row, a message and one OK button inside
 * 16dp padding.
 */
package com.didi.payment.base.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The payment module's message dialog: a title, a message and one button that closes it and calls its listener. */
class PaymentDialog(context: Context, title: String?, message: String?, okText: String, private val okListener: OkListener?) :
    Dialog(context) {

    interface OkListener {
        fun onOk()
    }

    val okButton: Button = Button(context).apply {
        text = okText
        // The dialog closes before the listener runs, and a null listener only closes it.
        setOnClickListener {
            dismiss()
            okListener?.onOk()
        }
    }

    init {
        // 16dp in pixels, e.g. density 2.0 gives 32 px; toInt truncates any fraction.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            // A null or empty title hides its row, so the message comes first.
            addView(TextView(context).apply { text = title; visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE })
            addView(TextView(context).apply { text = message })
            addView(okButton)
        })
    }
}
