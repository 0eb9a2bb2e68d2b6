package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * If an action is null, clicking that button does nothing.
 */
internal class DialogButtonClickListener(
    private val positiveAction: Runnable?,
    private val negativeAction: Runnable?
): DialogServiceProvider.OnClickListener{

    override fun onClick(buttonType: Int, which: Int, text: String?) {
        // Button type 1 is the positive button; any other type runs the negative action
        if(buttonType == DialogServiceProvider.BUTTON_CONFIRM){
            positiveAction?.run()
        }else{
            negativeAction?.run()
        }
    }

}
