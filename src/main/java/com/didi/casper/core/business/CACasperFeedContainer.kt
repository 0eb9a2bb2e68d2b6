package com.didi.casper.core.business

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.didi.casper.core.base.protocol.CACasperLogger
import com.didi.casper.core.base.util.isNotNull
import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 瀑布流容器
 */
open class CACasperFeedContainer {

    /**
     * Holds the pending visibility pass. Each call to handleDisplayStateChanged cancels the pass
     * that is stored here before starting its own.
     */
    private var displayJob: Job? = null

    /** The feed page; the card views are added to it when it is a ViewGroup. */
    lateinit var pageView: View

    /** The feed's cards, in order. */
    val pages = mutableListOf<CACasperCardModel>()
    var displayListener: CACardDisplayListener? = null
    lateinit var cardHandler: CACasperCardHandler
    /**
     * Card views keyed by card id. refreshCards creates them the first time an id renders
     * successfully.
     */
    private val cardViews = mutableMapOf<String, CACasperCardView>()

    fun findCardView(cardId: String): CACasperCardView? = cardViews[cardId]

    /** Renders each card with an id again, into its card view; a card that fails keeps its old view. */
    open suspend fun refreshCards() {
        // A card without an id is skipped, because its view could not be keyed in cardViews.
        pages.filter { it.id != null }.forEach { card ->
            cardHandler.render(card).onSuccess { view ->
                val cardView = cardViews.getOrPut(card.id!!) {
                    // A new card view is appended to the page, so card views follow the order in
                    // which their ids first rendered.
                    CACasperCardView(pageView.context).also { (pageView as? ViewGroup)?.addView(it) }
                }
                // The previously rendered view is released before the new one takes its place
                // inside the same card view.
                cardHandler.destroy(card.view)
                cardView.removeAllViews()
                cardView.addView(view)
                card.view = view
            }
        }
    }

    suspend fun handleDisplayStateChanged(pageDisplay: Boolean) {
        withContext(Dispatchers.Main) {
            displayJob?.cancel()
            // The caller itself waits the 200 ms. The pass is then launched as a child of this
            // withContext block, so this function returns only after the pass ends.
            delay(200)
            displayJob = launch {
                val visibleRect = Rect()
                // When the page is hidden the rect stays empty and each card is treated as not
                // displayed.
                if (pageDisplay) {
                    pageView.getGlobalVisibleRect(visibleRect)
                }
                runCatching {
                    pages.asSequence()
                        .filter { it.view.isNotNull() && it.id.isNotNull() }
                        .forEach {
                            // A card counts as displayed only when the page is displayed and some
                            // part of the card's view is visible.
                            val display = pageDisplay && it.view?.getLocalVisibleRect(visibleRect) == true
                            val cardId = it.id.orEmpty()
                            val cardView = findCardView(cardId)
                            // displayStatus没有变化时返回
                            if (cardView != null && cardView.isShow() == display) return@forEach
                            // A card with no card view has no stored state to compare, so its
                            // event is sent on every pass.
                            cardView?.setShow(display)
                            val params = mapOf("onDisplay" to display)
                            if (display) {
                                // notify the listener when the card becomes visible
                                displayListener?.onCardDisplay(cardView)
                            }
                            // Events are sent for changes in both directions, and onDisplay
                            // carries the new state.
                            withContext(Dispatchers.Main) {
                                CACasperLogger.log(
                                    "${this@CACasperFeedContainer.javaClass.simpleName} displayStatusDidChange id:${it.id} show: $display"
                                )
                                cardHandler.sendEvent(it, "displayStatusDidChange", params)
                            }
                        }
                }.onFailure {
                    // An exception thrown for one card ends the rest of the pass, and it is only
                    // logged.
                    CACasperLogger.logError(it)
                }
            }
        }
    }

    suspend fun reloadAllCardsByRequestAgent() {
        withContext(Dispatchers.Main) {
            // refreshCards adds and removes views, so it runs on the main thread.
            refreshCards()
        }
    }

}
