/*
 * Drives a two-button dialog: confirming reports access to the optional callback and opens the
 * confirm button's URL, while cancelling reports refusal and opens the cancel button's URL. The
 * callback gets null for every argument, and the dialog view is dismissed after either action.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

internal class SystemInterceptTwoButtonDialogListener(
  val confirmButton: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
  val callback: DialogServiceProvider.DialogCallback?,
  val activity: Activity,
  val dialogView: DialogView,
  val cancelButton: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
) : KfDialog.DialogListener {
  override fun submit() {
    // With no confirm button, neither the callback nor navigation runs; only the dismissal below
    // happens.
    if (confirmButton != null) {
      if (callback != null) {
        callback.onAccess(null, null, null)
      }

      if (!StringUtils.isEmpty(confirmButton.url)) {
        PageNavigator.getInstance().navigate(
          activity,
          confirmButton.url
        )
      }
    }
    dialogView.dismiss()
  }

  override fun cancel() {
    // As with submit, a missing cancel button skips the callback and navigation, and the dialog
    // just closes.
    if (cancelButton != null) {
      if (callback != null) {
        callback.onRefuse(null, null, null)
      }

      if (!StringUtils.isEmpty(cancelButton.url)) {
        PageNavigator.getInstance().navigate(
          activity,
          cancelButton.url
        )
      }
    }
    dialogView.dismiss()
  }
}
