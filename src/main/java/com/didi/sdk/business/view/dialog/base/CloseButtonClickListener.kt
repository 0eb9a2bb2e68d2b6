/*
 * Closes the dialog on a tap, dropping any stored button action and the timer. It then notifies
 * the dismiss callback unless the fragment ignores this view.
 */
package com.didi.sdk.business.view.dialog.base

import android.view.View
import com.didi.sdk.tools.utils.ClickUtils

internal class CloseButtonClickListener(private val fragment: AbsDialogFragment, private val allowDismiss: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        // Cleared before dismissing so no stored button action stays pending.
        fragment.setDismissAction(null)
        fragment.dismissAllowingStateLoss()
        fragment.getTimer()?.cancel()
        fragment.setTimer(null)
        if (!fragment.shouldIgnoreClick(v)) {
            fragment.getDismissCallback()?.onDismiss()
        }
    }
}
