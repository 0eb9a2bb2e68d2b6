/*
 * Builds a notice from the DialogInfo held by AbsDialogFragment, using the same layout as the
 * bottom dialog. onViewCreated binds title, message, buttons and close directly through the base
 * helpers. There are no override hooks, no height cap and no window placement, so the dialog keeps
 * its default position.
 */
package com.didi.sdk.business.view.dialog.center_style

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.R
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment

/** A notice in the middle of the screen: title, content, buttons and a close button. */
class CenterNoticeDialogFragment(dialogInfo: DialogInfo) : AbsDialogFragment(dialogInfo) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.kf_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitle(view.findViewById(R.id.dialog_title))
        bindMessage(view.findViewById(R.id.dialog_message), dialogInfo.content, dialogInfo.highlightColor,
            dialogInfo.contentGravity, dialogInfo.contentMaxLines)
        // bindButtons needs dialog_buttons to be a ViewGroup; its last button carries the
        // countdown.
        bindButtons(view.findViewById(R.id.dialog_buttons), dialogInfo.buttons)
        bindClose(view.findViewById(R.id.dialog_close))
    }
}
