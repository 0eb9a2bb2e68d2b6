package com.didi.sdk.business.view.dialog

import android.app.AlertDialog
import android.content.Context

/** A plain dialog: title, message, a cancel (left) and a submit (right) button reported to its listener. */
class KfDialog(context: Context, title: String?, message: String?, cancelText: String?, submitText: String?) : DialogView {
    interface DialogListener {
        fun submit()
        fun cancel()
    }

    var listener: DialogListener? = null

    private val dialog: AlertDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).apply {
        if (cancelText != null) setNegativeButton(cancelText) { _, _ -> listener?.cancel() }
        if (submitText != null) setPositiveButton(submitText) { _, _ -> listener?.submit() }
    }.create()

    fun show() = dialog.show()

    fun isShowing() = dialog.isShowing

    override fun dismiss() = dialog.dismiss()
}
