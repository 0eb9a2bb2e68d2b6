/*
 * Lists what the card layer needs from a render engine: setup of config, context, native bridge
 * and delegate, then rendering, teardown and events. Global and root events only log their method
 * name unless an engine overrides them.
 */
package com.didi.casper.core.render

import android.content.Context
import android.view.View
import com.didi.casper.core.base.protocol.CACasperLogger
import com.didi.casper.core.base.protocol.CACasperManagerDelegate
import com.didi.casper.core.base.protocol.CALocalBridgeProtocol
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.config.CACasperManagerConfig

/**
 * An engine that renders cards into views and sends events to them.
 */
interface CARenderEngineProtocol {
    fun setupConfig(config: CACasperManagerConfig)

    fun setupContext(context: Context)

    fun setupLocalBridge(caLocalBridge: CALocalBridgeProtocol?)

    fun setDelegate(delegate: CACasperManagerDelegate?)

    /**
     * A render failure comes back inside the Result for the caller to unwrap.
     */
    suspend fun renderView(cardModel: CACasperCardModel): Result<View>

    fun destoryRenderView(view: View?)

    /**
     * The card handler passes the card's id as ref, or an empty string when the card has none.
     */
    fun fireEvent(view: View?, ref: String, methodName: String, params: Map<String, Any?>?)

    fun fireGlobalEvent(view: View?, methodName: String, params: Map<String, Any?>?) {
        CACasperLogger.log("global event $methodName")
    }

    fun fireRootEvent(view: View?, methodName: String, params: Map<String, Any?>?) {
        CACasperLogger.log("root event $methodName")
    }
}
