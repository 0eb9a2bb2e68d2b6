/*
 * Renders Casper cards through the Hummer SDK and sends events to the views it creates. The init
 * block starts Hummer initialization on the main dispatcher, but only when an application is
 * available. The setup methods store the config, context, bridge and delegate. renderView then
 * builds a CAHummerView from this state and suspends until RenderViewCallback resumes the
 * coroutine. setupConfig and setupContext must run before renderView, because reading an unset
 * lateinit property throws.
 */
package com.didi.casper.hummermodule

import android.content.Context
import android.view.View
import com.didi.casper.core.base.protocol.CACasperManagerDelegate
import com.didi.casper.core.base.protocol.CALocalBridgeProtocol
import com.didi.casper.core.base.util.CASPER_INIT_APPLICATION
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.config.CACasperManagerConfig
import com.didi.casper.core.render.CARenderEngineProtocol
import com.didi.hummer.HummerConfig
import com.didi.hummer.HummerSDK
import com.didi.hummer.trace.TraceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CAHummerRenderEngine : CARenderEngineProtocol {

    private lateinit var casperManagerConfig: CACasperManagerConfig
    private var localBridge: CALocalBridgeProtocol? = null
    private var casperDelegate: CACasperManagerDelegate? = null
    private lateinit var context: Context
    init {

        if (CASPER_INIT_APPLICATION != null) {
            // The launch is asynchronous, so the SDK may not be initialized yet when the
            // constructor returns.
            GlobalScope.launch(Dispatchers.Main) {
                @Suppress("DEPRECATION")
                HummerSDK.init(
                    CASPER_INIT_APPLICATION,
                    HummerConfig.Builder()
                        .setTraceInfo(TraceInfo(CASPER_MODULE_NAME, HUMMER_SDK_VERSION))
                        .setNamespace(CASPER_HUMMER_CONFIG_NAMESPACE)
                        .build()
                )
            }
        }
    }

    override fun setupConfig(config: CACasperManagerConfig) {
        this.casperManagerConfig = config
    }

    override fun setupContext(context: Context) {
        this.context = context
    }

    override fun setupLocalBridge(caLocalBridge: CALocalBridgeProtocol?) {
        this.localBridge = caLocalBridge
    }

    override fun setDelegate(delegate: CACasperManagerDelegate?) {
        this.casperDelegate = delegate
    }

    override suspend fun renderView(cardModel: CACasperCardModel): Result<View> {
        // The coroutine stays suspended until the continuation held by RenderViewCallback is
        // resumed. That callback also receives the view, this engine and the card model.
        return suspendCancellableCoroutine { continuation ->
            val rootView = CAHummerView(context)
            rootView.setCaLocalBridge(localBridge)
            rootView.setCasperDelegate(casperDelegate)
            rootView.setInjectDataKey(casperManagerConfig.injectDataKey)
            // The listener is attached before setData and render, so any outcome those calls
            // report reaches the callback.
            rootView.renderListener = RenderViewCallback(rootView, continuation, this, cardModel)
            rootView.setData(cardModel)
            rootView.render()
        }
    }

    /**
     * Views that are not CAHummerView instances are ignored.
     */
    override fun destoryRenderView(view: View?) {
        (view as? CAHummerView)?.destroy()
    }

    /**
     * The ref argument is not used here, and every call is sent to the view as a Page event.
     */
    override fun fireEvent(view: View?, ref: String, methodName: String, params: Map<String, Any?>?) {
        (view as? CAHummerView)?.fireEvent(CAHummerEventType.Page, methodName, params)
    }

    override fun fireGlobalEvent(view: View?, methodName: String, params: Map<String, Any?>?) {
        // The inherited handling runs first, and then the event is also sent to the view as a
        // Global event.
        super.fireGlobalEvent(view, methodName, params)
        (view as? CAHummerView)?.fireEvent(CAHummerEventType.Global, methodName, params)
    }

    override fun fireRootEvent(view: View?, methodName: String, params: Map<String, Any?>?) {
        // The inherited handling runs first, and then the event is also sent to the view as a Root
        // event.
        super.fireRootEvent(view, methodName, params)
        (view as? CAHummerView)?.fireEvent(CAHummerEventType.Root, methodName, params)
    }

}
