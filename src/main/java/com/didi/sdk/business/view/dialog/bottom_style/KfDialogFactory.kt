/*
 * Lets the dialog service build a new KfDialogFragment for every DialogInfo; no instance is
 * reused.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo

class KfDialogFactory : DialogServiceProvider.DialogFactory {

    override fun create(dialogInfo: DialogInfo): KfDialogFragment {
        return KfDialogFragment(dialogInfo)
    }
}
