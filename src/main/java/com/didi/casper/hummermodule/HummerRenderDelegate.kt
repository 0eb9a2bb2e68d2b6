/*
 * Forwards Hummer render results to a CAHummerView. On success or failure it first reports
 * interaction time from the view's loadTag and bundle page URL. It then passes the result to the
 * view's renderListener if one is set.
 */
package com.didi.casper.hummermodule

import com.didi.hummer.HummerRender
import com.didi.hummer.context.HummerContext
import com.didi.hummer.core.engine.JSValue

internal class HummerRenderDelegate(private val hummerView: CAHummerView) : HummerRender.HummerRenderCallback {
    override fun onSucceed(context: HummerContext?, element: JSValue?) {
        val startTime = hummerView.loadTag
        // A missing bundleInfo gives an empty URL, so no timing is reported.
        val pageUrl = hummerView.bundleInfo?.pageUrl ?: ""
        CAHummerOmegaReporter.reportBizInteractionTime(startTime, pageUrl)
        hummerView.renderListener?.renderSuccess(context, element)
    }

    override fun onFailed(e: Exception?) {
        val startTime = hummerView.loadTag
        val pageUrl = hummerView.bundleInfo?.pageUrl ?: ""
        CAHummerOmegaReporter.reportBizInteractionTime(startTime, pageUrl)
        hummerView.renderListener?.renderFailed(e)
    }
}
