package com.didi.casper.hummermodule

import android.content.Context
import android.widget.FrameLayout
import com.didi.casper.core.base.protocol.CACasperManagerDelegate
import com.didi.casper.core.base.protocol.CALocalBridgeProtocol
import com.didi.casper.core.business.model.CABundleModel
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.hummer.HummerRender
import com.didi.hummer.context.HummerContext
import com.didi.hummer.register.HummerXRegister

/**
 * A card rendered by the script engine: each render makes a new engine context with the script components, the
 * local-bridge functions and the card's data, then runs the card's script in it.
 */
class CAHummerView(context: Context) : FrameLayout(context) {
    /** When the last render began (epoch ms). */
    var loadTag: Long = 0L
    var bundleInfo: CABundleModel? = null
    var renderListener: CAHummerRenderListener? = null
    var hummerContext: HummerContext? = null
        private set
    private var hummerRender: HummerRender? = null
    private var caLocalBridge: CALocalBridgeProtocol? = null
    private var casperDelegate: CACasperManagerDelegate? = null
    private var injectDataKey: String? = null

    fun setCaLocalBridge(bridge: CALocalBridgeProtocol?) {
        caLocalBridge = bridge
    }

    fun setCasperDelegate(delegate: CACasperManagerDelegate?) {
        casperDelegate = delegate
    }

    fun setInjectDataKey(key: String?) {
        injectDataKey = key
    }

    fun setData(card: CACasperCardModel) {
        bundleInfo = card
    }

    fun render() {
        loadTag = System.currentTimeMillis()
        hummerRender?.onDestroy()
        val render = HummerRender(context)
        val jsContext = render.hummerContext
        hummerRender = render
        hummerContext = jsContext
        HummerXRegister.registerModules(jsContext)
        caLocalBridge?.getBridgeMethods()?.entries?.forEach { jsContext.registerJSFunction(it.key, NapiCallbackAdapter(it)) }
        injectDataKey?.let { jsContext.setGlobal(it, (bundleInfo as? CACasperCardModel)?.data) }
        render.setRenderCallback(HummerRenderDelegate(this))
        render.render(bundleInfo?.jsContent, bundleInfo?.pageUrl)
    }

    fun fireEvent(type: CAHummerEventType, methodName: String, params: Map<String, Any?>?) {
        hummerContext?.dispatchEvent(type.name, methodName, params)
    }

    fun destroy() {
        hummerRender?.onDestroy()
        removeAllViews()
    }
}

/** The channel an event goes to: the card's page, its global object or its root. */
enum class CAHummerEventType { Page, Global, Root }

/** Told when a card's render has finished. */
interface CAHummerRenderListener {
    fun renderSuccess(hummerContext: HummerContext?, jsValue: com.didi.hummer.core.engine.JSValue?)

    fun renderFailed(error: Exception?)
}

/** The tracker for the engine's bundle indicators: the module tracker of [getTracker]. */
object HummerTrackerProvider {
    fun getTracker() = com.didi.casper.hummermodule.getTracker()
}
