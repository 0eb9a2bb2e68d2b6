/*
 * Builds center-style notice dialogs for the dialog service, where create delegates to
 * createFragment, which wraps the given DialogInfo in a new CenterNoticeDialogFragment.
 */
package com.didi.sdk.business.view.dialog.center_style

import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider

class CenterNoticeDialogFactory constructor() : DialogServiceProvider.DialogFactory {
    override fun create(info: DialogServiceProvider.DialogInfo): DialogFragment {
        return createFragment(info)
    }

    /**
     * Returns the concrete fragment type, so callers need no cast.
     */
    fun createFragment(dialogInfo: DialogServiceProvider.DialogInfo): CenterNoticeDialogFragment {
        // Each call makes a new fragment, so no instance is shared between dialogs.
        return CenterNoticeDialogFragment(dialogInfo)
    }
}
