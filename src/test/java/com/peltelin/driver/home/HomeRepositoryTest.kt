/*
 * Tests HomeRepository's request bundle against a LocalServer that answers header, location and
 * hot map, and returns a failure for reward. The bitmask picks which requests go out, and one
 * HomePageInfo reaches the callback once all of them have answered. A request made while one runs
 * waits behind it, a newer one replaces the waiting one, and a cancelled request reaches no
 * callback. setUp calls cancel() first because the repository's handlers are shared across tests.
 */
package com.peltelin.driver.home

import android.os.Looper
import com.didi.sdk.foundation.LocalServer
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeLocNetResponse
import com.peltelin.driver.home.model.HomePageInfo
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The request bundle: the requests its flags choose, its queue and its cancelling. */
@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest {
    private lateinit var server: LocalServer
    /**
     * Collects every HomePageInfo the callback receives, in order.
     */
    private val infos = ArrayList<HomePageInfo>()
    private val callback = object : HomeRepository.Callback {
        override fun onRequestFinish(homePageInfo: HomePageInfo) {
            infos += homePageInfo
        }
    }

    @Before
    fun setUp() {
        HomeRepository.cancel()
        server = LocalServer("/driver/home/header", """{"errno":0,"data":{"title":"Hi"}}""")
        server.answer("/driver/home/location", """{"errno":0,"data":{"address":"1 Harbour Road"}}""")
        server.answer("/driver/home/hotmap", """{"errno":0,"data":{"hot":3}}""")
        server.answer("/driver/home/reward", """{"errno":1,"errmsg":"no reward"}""")
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun sendsTheRequestsItsFlagsChooseAndFinishesOnceAllAnswered() {
        // Five flags produce only four server requests, because 64 sends none of its own. The
        // second test bears this out: 8 or 64 sent only the header request and 32 or 64 only the
        // hot map request.
        HomeRepository.request(2 or 8 or 32 or 512 or 64, callback)
        LocalServer.await { infos.isNotEmpty() }
        val info = infos.single()
        assertEquals("Hi", info.headerInfo?.title)
        assertEquals("1 Harbour Road", (info.locInfo as HomeLocNetResponse.LocInfo).address)
        // The hot map data is a plain map parsed from JSON, so the number 3 arrives as the double
        // 3.0.
        assertEquals(3.0, (info.hotMapInfo as Map<*, *>)["hot"])
        // The reward answer has errno 1, so its info stays null and failedCount records that one
        // failure. The bundle still finishes.
        assertNull(info.rewardInfo)
        assertEquals(1, info.failedCount)
        assertEquals(4, server.requests.size)
        // After finishing, no handler is current, and the sticky refresh event reports that
        // refreshing is false.
        assertNull(HomeRepository.currentHandler)
        assertFalse(EventBus.getDefault().getStickyEvent(HomeLocationRefreshButton.RefreshEvent::class.java).refreshing)
    }

    @Test
    fun aRequestMadeMeanwhileWaitsAndRunsAfterAndOneItReplacesIsCancelled() {
        // The first request runs, and the second waits behind it. The third replaces the waiting
        // one, which is cancelled. So the callback receives 8 or 64 (72) and 32 or 64 (96), and
        // the server sees only header and hot map.
        HomeRepository.request(8 or 64, callback)
        HomeRepository.request(2 or 64, callback)
        val replaced = HomeRepository.waitingHandler!!
        HomeRepository.request(32 or 64, callback)
        assertTrue(replaced.cancelled().get())
        LocalServer.await { infos.size == 2 }
        assertEquals(listOf(8 or 64, 32 or 64), infos.map { it.requestType })
        assertEquals(listOf("/driver/home/header", "/driver/home/hotmap"), server.requests)
        assertNull(HomeRepository.currentHandler)
        assertNull(HomeRepository.waitingHandler)
    }

    @Test
    fun aCancelledRequestNeverAnswers() {
        HomeRepository.request(2 or 64, callback)
        HomeRepository.currentHandler!!.cancel()
        // Waiting for the request to reach the server, then running the main looper's queue, gives
        // any answer its chance to be delivered.
        LocalServer.await { server.requests.isNotEmpty() }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(infos.isEmpty())
    }
}
