package com.didi.sdk.business.view.dialog

/** A dialog that can be closed. */
interface DialogView {
    fun dismiss()
}
