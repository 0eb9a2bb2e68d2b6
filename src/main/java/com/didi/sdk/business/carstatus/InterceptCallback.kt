/*
 * Reacts to the outcome of an intercept step, showing the online-status dialog only when access is
 * granted and the intercept type is 1.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider

internal class InterceptCallback(
  val interceptData: OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData,
) : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {
  override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) {
    if (interceptData.type == 1) {
      DialogManager.getInstance().show(
        OnlineStateServiceProvider.Dialogs.getOnlineStatusDialog()
      )
    }
    // This runs after the type check, so access turns off loading for every type, just as refusal
    // does.
    setLoading(false)
  }

  override fun onRefuse(dialogOrderId: String?, response: Any?, key: String?) {
    setLoading(false)
  }
}
