/*
 * Checks a card feed end to end. Cards are rendered through the shared render engine, and a card
 * with an empty script gets no view. Display changes reach only the card that lies inside the
 * page, and a reload replaces each card's render. awaitWithMain lets suspend calls that hop to the
 * main dispatcher finish while the test thread drives the main looper.
 */
package com.didi.casper.core.business

import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.hummermodule.CAHummerView
import com.lorretro.libdynamic.DynamicConfig
import com.lorretro.libdynamic.DynamicManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs a suspend block off the main thread while the main looper runs what it hands to Main, its delays too. */
fun <T> awaitWithMain(block: suspend () -> T): T {
    // The block runs on Default rather than on this thread because this thread owns the main
    // looper. Blocking it here would leave anything the block posts to Main never run.
    val result = GlobalScope.async(Dispatchers.Default) { block() }
    while (!result.isCompleted) {
        // Each pass moves the main looper's clock on by 5 ms, so delayed tasks posted to Main come
        // due. The sleep gives the Default thread time to progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        Thread.sleep(5)
    }
    // The result is complete here, so runBlocking returns at once and rethrows any exception the
    // block threw.
    return runBlocking { result.await() }
}

@RunWith(RobolectricTestRunner::class)
class CACasperFeedContainerTest {
    /**
     * Formats each recorded event as its three parts joined by spaces, for example "Global
     * onViewDidLoad {}".
     */
    private fun events(card: CACasperCardModel) =
        (card.view as CAHummerView).hummerContext!!.events.map { "${it[0]} ${it[1]} ${it[2]}" }

    @Test
    fun reloadsCardsAndReportsTheirDisplayChanges() {
        DynamicManager.init(DynamicConfig.Builder(RuntimeEnvironment.getApplication()).build())
        var rectThread: Thread? = null
        // The page records which thread asked for its visible rect, so the test can check that
        // visibility is measured on the main thread.
        val page = object : FrameLayout(RuntimeEnvironment.getApplication()) {
            override fun getGlobalVisibleRect(r: Rect, p: Point?) =
                super.getGlobalVisibleRect(r, p).also { rectThread = Thread.currentThread() }
        }
        val shown = CACasperCardModel("a", "page/a", "render('a')")
        val hidden = CACasperCardModel("b", "page/b", "render('b')")
        // With an empty script this card's render is expected to fail, leaving it without a view
        // and adding no child to the page.
        val broken = CACasperCardModel("c", "page/c", "")
        val displayed = mutableListOf<CACasperCardView?>()
        val feed = CACasperFeedContainer().apply {
            pageView = page
            cardHandler = CACasperCardHandler(DynamicManager.renderEngine)
            displayListener = CACardDisplayListener { displayed += it }
            pages += listOf(shown, hidden, broken)
        }

        awaitWithMain { feed.reloadAllCardsByRequestAgent() }
        assertEquals(2, page.childCount)
        assertEquals(null, broken.view)
        val firstView = shown.view
        val exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        // Gives the page a 100 by 100 frame to measure visibility against; card b, moved 1000 px
        // down, lies outside it.
        page.measure(exactly100, exactly100)
        page.layout(0, 0, 100, 100)
        feed.findCardView("b")!!.translationY = 1000f // off the page

        awaitWithMain { feed.handleDisplayStateChanged(true) }
        assertSame(Looper.getMainLooper().thread, rectThread)
        // Only card a counts as shown. It is passed to displayListener and its script receives
        // onDisplay=true, while b keeps only its load event.
        assertEquals(listOf(feed.findCardView("a")), displayed)
        assertEquals(true, feed.findCardView("a")!!.isShow())
        assertEquals(listOf("Global onViewDidLoad {}", "Page displayStatusDidChange {onDisplay=true}"), events(shown))
        assertEquals(listOf("Global onViewDidLoad {}"), events(hidden))

        // A repeated true reports a no second time, so displayed stays at one entry. False then
        // sends onDisplay=false as a's third event.
        awaitWithMain { feed.handleDisplayStateChanged(true) }
        awaitWithMain { feed.handleDisplayStateChanged(false) }
        assertEquals(1, displayed.size)
        assertEquals("Page displayStatusDidChange {onDisplay=false}", events(shown).last())
        assertEquals(3, events(shown).size)

        // a reload renders each card anew into the same card view and ends the old render
        awaitWithMain { feed.reloadAllCardsByRequestAgent() }
        assertNotSame(firstView, shown.view)
        assertSame(shown.view, feed.findCardView("a")!!.getChildAt(0))
        // The old render's Hummer context is destroyed, and the page still holds just the two card
        // views.
        assertEquals(true, (firstView as CAHummerView).hummerContext!!.isDestroyed)
        assertEquals(2, page.childCount)
    }
}
