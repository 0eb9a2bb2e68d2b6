/*
 * Handles a dialog button tap. It drops fast repeat taps, stops the auto-dismiss timer and tracks
 * the click. It then runs the button action now, or stores it as the dismiss action when scheme
 * handling succeeds, and may show a notice.
 */
package com.didi.sdk.business.view.dialog.base

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.NoticeManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils

internal class ButtonViewClickListener(val buttonView: TextView, val info: DialogServiceProvider.DialogInfo.DialogButtonInfo, val fragment: AbsDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        // Stopping the timer keeps auto-dismiss from firing after the user has chosen.
        fragment.getTimer()?.cancel()
        fragment.setTimer(null)
        info.clickEvent?.run {
            if (!StringUtils.isEmpty(id)) {
                OmegaTracker.getInstance().trackEvent(id, params)
            }
        }
        // A scheme_type of 0 skips scheme handling, so the action runs immediately.
        val result: Boolean = if (info.scheme_type != 0) {
            AbsDialogFragment.handle(fragment.requireActivity(), info)
        } else {
            false
        }

        if (result) {
            fragment.setDismissAction(ButtonActionRunnable(this))
        } else {
            AbsDialogFragment.performButtonAction(fragment, buttonView, info)
        }

        if (info.needsNotice()) {
            val params: Map<String, Any>? = info.noticeParam
            // The notice shows only when its params are non-null and non-empty.
            if (!params.isNullOrEmpty()) {
                NoticeManager.getInstance().showNotice(info.noticeParam)
            }
        }
    }
}
