/*
 * Handles the buttons of a dialog built from an online-status response: submit opens the
 * response's right or left URL, then dismisses the dialog, and cancel does nothing.
 */
package com.didi.sdk.business.carstatus

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

internal class InfoDialogListener(
  val useRightUrl: Boolean,
  val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
  val context: Context?,
  val dialogView: DialogView,
) : KfDialog.DialogListener {
  override fun submit() {
    // The URL side is fixed when the listener is built, so one instance always opens the same URL.
    val url = if (useRightUrl) {
      data.right_url
    } else {
      data.left_url
    }
    // An empty URL or a missing context skips navigation, but the dialog is still dismissed.
    if (!StringUtils.isEmpty(url) && context != null) {
      PageNavigator.getInstance().navigate(
        context,
        url
      )
    }

    dialogView.dismiss()
  }

  override fun cancel() {
  }
}
