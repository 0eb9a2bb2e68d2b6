/*
 * Handles a system intercept dialog with a single button description. Either button reports a null
 * result to the callback, opens the button's url if it is not empty, and then dismisses the
 * dialog.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

class SystemInterceptDialogListener internal constructor(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val callback: DialogServiceProvider.DialogCallback?, private val activity: Activity, private val dialog: DialogView) : KfDialog.DialogListener {

    override fun cancel() {
        // With a null buttonInfo, neither the callback nor the url is used, but the dialog is
        // still dismissed.
        buttonInfo?.run {
            callback?.onResult(null, null, null)
            if (!StringUtils.isEmpty(url)) {
                PageNavigator.getInstance().openUrl(activity, url)
            }
        }
        dialog.dismiss()
    }

    /** The one button's action, on whichever side the dialog shows it. */
    override fun submit() {
        cancel()
    }

}
