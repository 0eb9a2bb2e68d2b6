/*
 * Lets a caller ask whether grey styling should be applied, with the answer delivered through one
 * of two callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

/**
 * 描述 ：检测是否需要加灰的接口
 */
interface GreyStyleFlagRequest {
    //检测是否要加灰
    fun request(callback:Callback)

    interface Callback{
        fun onNeedApplyGreyStyle()
        fun onNoNeedApplyGreyStyle()
    }
}
