/*
 * Runs, later, the button action held by a click listener against its fragment.
 */
package com.didi.sdk.business.view.dialog.base

internal class ButtonActionRunnable(private val listener: ButtonViewClickListener) : Runnable {
    override fun run() {
        AbsDialogFragment.performButtonAction(listener.fragment, listener.buttonView, listener.info)
    }
}
