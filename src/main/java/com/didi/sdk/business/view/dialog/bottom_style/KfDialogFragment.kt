/*
 * Builds a dialog pinned to the bottom of the window from the DialogInfo held by
 * AbsDialogFragment. onCreateView inflates the shared layout and onStart sets the window's
 * placement. onViewCreated then binds the title, content, buttons and close button in that order,
 * telling the open refresh hooks whether the title and content were shown. Subclass setup runs
 * next, and a posted OnViewReadyRunnable later calls onViewReady to cap the content's height.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.R
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment

/**
 * A dialog at the bottom of the screen: title, content (at most half the screen high), buttons and a
 * close button. Subclasses change the content and buttons through the open members.
 */
open class KfDialogFragment(dialogInfo: DialogInfo) : AbsDialogFragment(dialogInfo) {
    /**
     * The lazy initializer is HalfScreenHeight, read on first use in onViewReady and kept for the
     * fragment's life; a 1920 px screen gives 960.
     */
    private val mMaxContentViewHeight: Int by lazy(HalfScreenHeight.INSTANCE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.kf_dialog_fragment, container, false)

    override fun onStart() {
        super.onStart()
        // The dialog or its window may be null, and then the placement is left unchanged.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is bound first because its shown flag is passed to both refresh hooks, so an
        // override can adjust its layout to it.
        val titleShown = bindTitle(view.findViewById(R.id.dialog_title))
        val msgShown = refreshMsgView(dialogInfo.content, dialogInfo.highlightColor, dialogInfo.contentGravity,
            dialogInfo.contentMaxLines, titleShown)
        refreshButtonViews(dialogInfo.buttons, titleShown, msgShown)
        bindClose(view.findViewById(R.id.dialog_close))
        // Runs after the base bindings, so a subclass can change what they set.
        onViewCreatedImpl(view, savedInstanceState)
        // Posting defers the height check to a later turn of the main thread, so the content's
        // laid-out height is read.
        view.post(OnViewReadyRunnable(this))
    }

    open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
    }

    /** Shows the content; true when shown. */
    open fun refreshMsgView(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int,
                            titleViewShown: Boolean): Boolean {
        // Without a message view, the content counts as not shown for refreshButtonViews.
        val messageView = getMessageView() ?: return false
        return bindMessage(messageView, content, highlightColor, contentGravity, contentMaxLineCount)
    }

    open fun refreshButtonViews(button: List<DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean) {
        (getButtonsContainer() as? ViewGroup)?.let { bindButtons(it, button) }
    }

    fun getMessageView(): TextView? = view?.findViewById(R.id.dialog_message)

    fun getButtonsContainer(): View? = view?.findViewById(R.id.dialog_buttons)

    /** Once laid out: keeps the content no taller than half the screen. */
    internal fun onViewReady() {
        // The view may be gone by the time the post runs, for example after a dismiss; then
        // nothing changes.
        val content = view?.findViewById<View>(R.id.dialog_content) ?: return
        // Only ever shrinks: with a cap of 960, content 1200 high is set to 960, and content 700
        // high keeps its own height.
        if (content.height > mMaxContentViewHeight) {
            content.layoutParams = content.layoutParams.apply { height = mMaxContentViewHeight }
        }
    }
}
