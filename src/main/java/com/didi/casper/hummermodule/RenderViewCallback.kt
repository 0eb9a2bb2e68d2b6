/*
 * Turns a render listener result into the resumption of a coroutine waiting for a CAHummerView. On
 * success it tags the view as "H", fires the global onViewDidLoad event and resumes with the view.
 * On failure it reports the error and resumes with a failure Result.
 */
package com.didi.casper.hummermodule

import com.didi.casper.core.base.protocol.CAErrorReporter
import com.didi.casper.core.business.model.CABundleModel
import com.didi.casper.core.util.ViewTagUtil
import com.didi.hummer.context.HummerContext
import com.didi.hummer.core.engine.JSValue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RenderViewCallback(
    private val hummerView: CAHummerView,
    private val continuation: CancellableContinuation<Result<CAHummerView>>,
    private val renderEngine: CAHummerRenderEngine,
    private val config: CABundleModel,
) : CAHummerRenderListener {
    override fun renderSuccess(hummerContext: HummerContext?, jsValue: JSValue?) {
        // runCatching swallows any exception from tagging, firing the event or resuming.
        runCatching {
            ViewTagUtil.setEngineTag(hummerView, "H")
            hummerView.fireEvent(CAHummerEventType.Global, "onViewDidLoad", mapOf<String, Any?>())
            continuation.resume(Result.success(hummerView))
        }
    }

    override fun renderFailed(error: Exception?) {
        CAErrorReporter.report(error)
        runCatching {
            // A null error is replaced by a Throwable with a fixed message, so the failure Result
            // always carries a cause.
            continuation.resume(Result.failure(error ?: Throwable("render error: sdk render exception")))
        }
    }
}
