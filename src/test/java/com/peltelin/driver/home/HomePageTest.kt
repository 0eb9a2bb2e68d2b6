/*
 * Tests the home fragment inside MainActivity against a LocalServer. The tests cover the loading
 * dialog's timing, the net error view and retry, locating with its hot-map fallback and refresh
 * button, pushed message cards, and one view holder's tag. Each test starts from a cancelled
 * HomeRepository, an empty message list and a server that answers only the banner and reward
 * paths. The header path stays unanswered unless a test adds it, and the error test depends on
 * that. start builds the activity and returns the fragment tagged home, and tearDown ends the
 * activity and closes the server.
 */
package com.peltelin.driver.home

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.foundation.LocalServer
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.didi.sdk.push.PushClient
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeFragment
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeNormalMsgViewHolder
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.msg.HomeMsgHandler
import com.peltelin.driver.msg.db.HomeMsg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The home page in MainActivity: its loading dialog, net-error view, location, rows and message cards. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    private lateinit var server: LocalServer
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // The repository and the message list are shared across tests, so both are reset before a
        // new page is built. Otherwise a request or message from an earlier test could reach this
        // one.
        HomeRepository.cancel()
        HomeMsgHandler.messages.value = emptyList()
        server = LocalServer("/driver/home/banner", """{"errno":0,"data":[]}""")
        server.answer("/driver/home/reward", """{"errno":0,"data":{}}""")
    }

    @After
    fun tearDown() {
        // The controller stays null when a test never calls start, as in the view holder test.
        controller?.pause()?.stop()?.destroy()
        server.close()
    }

    private fun start(): HomeFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get().supportFragmentManager.findFragmentByTag("home") as HomeFragment
    }

    /**
     * Advances the main looper's clock by ms and runs everything posted within that span, so
     * delays can be checked to the millisecond.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun loadingDialogShowsOnceWhileLoadingAndHidesASecondAfter() {
        server.answer("/driver/home/header", """{"errno":0,"data":{"title":"Hi"}}""")
        val home = start()
        // The dialog is already showing when setup returns.
        val dialog = home.loadingDialog!!
        assertTrue(dialog.isShowing)
        // Setting loading to true again keeps the same dialog instead of opening a second one.
        home.loading.value = true
        assertSame(dialog, home.loadingDialog)
        // After loading turns false, the dialog stays for 999 ms and goes at exactly 1000 ms, when
        // the fragment also clears its reference to it.
        home.loading.value = false
        idleFor(999)
        assertTrue(dialog.isShowing)
        idleFor(1)
        assertNull(home.loadingDialog)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun failedRequestsShowTheNetErrorViewAndRetryBringsTheListBack() {
        val home = start()
        val error = home.requireView().findViewById<View>(R.id.net_error_layout)
        // With no header answer the requests fail, so the error view appears and the list is gone.
        LocalServer.await { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.homeListView).visibility)
        server.answer("/driver/home/header", """{"errno":0,"data":{"title":"Hi"}}""")
        // Once the header is answered, retry requests again; the error view hides and the list
        // shows.
        home.requireView().findViewById<View>(R.id.home_retry).performClick()
        LocalServer.await { error.visibility == View.GONE }
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.homeListView).visibility)
    }

    @Test
    fun withoutALocationTheHotMapIsAskedForAndTheRefreshButtonLocatesAgain() {
        server.answer("/driver/home/header", """{"errno":0,"data":{"title":"Hi"}}""")
        server.answer("/driver/home/hotmap", """{"errno":0,"data":{}}""")
        val home = start()
        val view = home.requireView()
        // Waits for the first load to finish and the header to be drawn before checking whether
        // the fragment is locating.
        LocalServer.await { home.loading.value == false && view.findViewById<View>(R.id.home_header_title) != null }
        // No location answer exists yet, so the fragment is still locating. After LOCATING_TIMEOUT
        // on the main clock it stops locating and requests the hot map.
        assertTrue(home.isLocating())
        idleFor(HomeFragment.LOCATING_TIMEOUT)
        LocalServer.await { "/driver/home/hotmap" in server.requests }
        assertFalse(home.isLocating())
        server.answer("/driver/home/location", """{"errno":0,"data":{"address":"1 Harbour Road"}}""")
        val button = view.findViewById<TextView>(R.id.home_location_refresh)
        // The button is disabled while its request runs and is enabled again once the address has
        // arrived.
        button.performClick()
        assertFalse(button.isEnabled)
        val location = view.findViewById<TextView>(R.id.home_header_location)
        LocalServer.await { location.text.toString() == "1 Harbour Road" }
        assertTrue(button.isEnabled)
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun pushedMessageCardsBecomeRowsAndTheirClicksAreDispatched() {
        server.answer("/driver/home/header", """{"errno":0,"data":{"title":"Hi"}}""")
        val home = start()
        val list = home.requireView().findViewById<RecyclerView>(R.id.homeListView)
        // Before any push the adapter holds two rows: type 0 first and TYPE_EMPTY second.
        LocalServer.await { list.adapter!!.itemCount == 2 && list.adapter!!.getItemViewType(0) == 0 }
        assertEquals(HomeListAdapter.TYPE_EMPTY, list.adapter!!.getItemViewType(1))
        fun push(type: Int, json: String) = PushClient.getClient().deliver(type, json.toByteArray())
        push(HhMarketingMsgDiPushListener.MSG_TYPE, """{"id":"m","type":5,"title":"Weak","bottom":{"text":"Go","url":"https://127.0.0.1/go"}}""")
        push(HhPayDiPushListener.MSG_TYPE, """{"id":"p","title":"Paid","bottom":{"url":"https://127.0.0.1/paid"}}""")
        push(HhRegisterResultDiPushListener.MSG_TYPE, """{"id":"r","title":"Registered"}""")
        // Two malformed payloads follow the three valid ones; the test still expects all three
        // valid cards to appear.
        push(HhMarketingMsgDiPushListener.MSG_TYPE, "not json")
        push(HhMarketingMsgDiPushListener.MSG_TYPE, """{"id":"x","title":{"not":"text"}}""")
        fun card(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.motorcade_title)?.text?.toString() == title }
        // a frame at a time, so that the list lays its rows out
        LocalServer.await { idleFor(17); listOf("Weak", "Paid", "Registered").all { card(it) != null } }
        assertEquals(listOf(0, 6, 20, 5), (0 until 4).map { list.adapter!!.getItemViewType(it) })
        card("Paid")!!.performClick()
        // A click on the whole Paid card starts its url from the activity, while the Weak card's
        // click text starts its url through the application. That is why the two are checked on
        // different shadows.
        assertEquals("https://127.0.0.1/paid", shadowOf(home.requireActivity()).nextStartedActivity.dataString)
        card("Weak")!!.findViewById<View>(R.id.click_txt).performClick()
        assertEquals("https://127.0.0.1/go", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun aCardKeepsItsTagWhenRefreshedWithTheSameOne() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // build inflates a holder into a bare FrameLayout, with no activity or list around it.
        val holder = HomeNormalMsgViewHolder.build(android.view.LayoutInflater.from(parent.context), parent)
        fun msg(text: String) = HomeMsg().apply { mTitle = text; mTag = HomeMsg.TagBean("New") }
        holder.bind(HomeListAdapter.ItemData(3, msg("a")), 0)
        // Rebinding with a message that has an equal tag still leaves the tag visible, with its
        // text and its view tag set.
        holder.bind(HomeListAdapter.ItemData(3, msg("b")), 0)
        val tag = holder.itemView.findViewById<TextView>(R.id.msg_tag)
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("New", tag.text.toString())
        assertNotNull(tag.tag)
    }
}
