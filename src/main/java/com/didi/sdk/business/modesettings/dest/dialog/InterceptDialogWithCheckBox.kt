/*
 * Shows a bottom-style dialog whose message view stays hidden and whose page setup is left to a
 * caller-supplied callback. The callback must be set before the view is created, because
 * onViewCreatedImpl reads the lateinit field and would throw UninitializedPropertyAccessException
 * otherwise.
 */
package com.didi.sdk.business.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogInfo) : KfDialogFragment(dialogInfo) {
    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)
    }

    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack){
        mOnInterceptPageInitcallback=callback
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    // The message view is always hidden for this dialog
    override fun refreshMsgView(
            content: String?,
            highlightColor: String?,
            contentGravity: Int,
            contentMaxLineCount: Int,
            titleViewShown: Boolean
    ): Boolean {
        val tvDialogContent = getMessageView()
        tvDialogContent?.visibility= View.GONE;
        // Returns false for any content passed in, after hiding the view.
        return  false ;
    }

    override fun refreshButtonViews(
            button: List<DialogInfo.DialogButtonInfo>,
            titleViewShown: Boolean,
            msgViewShown: Boolean
    ) {
        // The base class lays out the buttons first, and then only the container's top margin is
        // changed.
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        getButtonsContainer()?.let {
            val layoutParams = it.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.apply {
                // When msgViewShown is true the gap is the 34 dp dimension resource; otherwise it
                // is 0.
                topMargin = if (msgViewShown) getResources().getDimensionPixelSize(R.dimen._34_dp) else 0
                // Assigning the params back makes the view request a new layout, so the changed
                // margin takes effect.
                getButtonsContainer()?.layoutParams = layoutParams
            }
        }
    }
}
