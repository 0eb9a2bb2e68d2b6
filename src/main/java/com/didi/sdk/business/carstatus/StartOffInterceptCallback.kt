/*
 * Closes the dialog held by the shared DialogManager when access is granted, ignoring the order
 * id, the response and the key.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider

class StartOffInterceptCallback internal constructor() : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {
    override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) {
        DialogManager.getInstance().closeDialog()
    }
}
