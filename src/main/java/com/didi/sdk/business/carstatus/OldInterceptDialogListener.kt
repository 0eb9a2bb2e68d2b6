/*
 * Handles the two buttons of an intercept dialog built from a set-online-status response: cancel
 * opens data.left_url and submit opens data.right_url, and each then dismisses the dialog.
 */
package com.didi.sdk.business.carstatus

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

/**
 * 落地拦截弹窗监听
 */
class OldInterceptDialogListener internal constructor(private val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, private val dialog: DialogView, private val context: Context?) : KfDialog.DialogListener {

    override fun cancel() {
        loadUrl(data.left_url)
        dialog.dismiss()
    }

    override fun submit() {
        loadUrl(data.right_url)
        dialog.dismiss()
    }

    /**
     * The page is not opened when context is null or the url is empty, but the caller still
     * dismisses the dialog.
     */
    private fun loadUrl(url: String) {
        if (context != null) {
            if (!StringUtils.isEmpty(url)) {
                PageNavigator.getInstance().openUrl(context, url)
            }
        }
    }
}
