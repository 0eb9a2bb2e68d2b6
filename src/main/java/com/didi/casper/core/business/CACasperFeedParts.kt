package com.didi.casper.core.business

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.render.CARenderEngineProtocol

/**
 * The frame a feed card's view sits in; remembers whether the card shows.
 */
class CACasperCardView(context: Context) : FrameLayout(context) {
    private var show = false

    fun isShow(): Boolean = show

    fun setShow(show: Boolean) {
        this.show = show
    }
}

/**
 * Told when a feed card comes into view.
 */
fun interface CACardDisplayListener {
    fun onCardDisplay(cardView: CACasperCardView?)
}

/**
 * Renders feed cards through a render engine and sends them events.
 */
class CACasperCardHandler(private val engine: CARenderEngineProtocol) {
    suspend fun render(card: CACasperCardModel): Result<View> = engine.renderView(card)

    fun destroy(view: View?) = engine.destoryRenderView(view)

    fun sendEvent(card: CACasperCardModel, methodName: String, params: Map<String, Any?>?) {
        engine.fireEvent(card.view, card.id.orEmpty(), methodName, params)
    }
}
