/*
 * Tests the home banner and its popup web pages in MainActivity, each against a LocalServer
 * serving a given banner list. The first test drives the banner through running-order result
 * broadcasts and direct BannerInfoCallback answers. It checks the banner's visibility and the
 * tracked d_swan_popup events. The popup tests check a page's size from the screen width and its
 * height ratio. They also check that a click on a linked page opens the link, tracks its event,
 * reports the splash id and closes. A page without a link moves on to the next one.
 */
package com.peltelin.driver.home.banner

import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.foundation.LocalServer
import com.didi.sdk.foundation.tools.DisplayUtil
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.internal.fragment.CustomWidthPopupWebViewFragment
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.splash.model.BannerResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Banners after the pending-order check, hidden on an error; the popup web pages sized, clicked and closed. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {
    private lateinit var server: LocalServer
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Wraps the banners as the data of an errno 0 answer, after cancelling any repository request
     * left over from before.
     */
    private fun start(banners: String): MainActivity {
        HomeRepository.cancel()
        HomeBanner.detach(RuntimeEnvironment.getApplication()) // drops receivers that earlier tests' activities left
        server = LocalServer("/driver/home/banner", """{"errno":0,"data":$banners}""")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.close()
    }

    /**
     * Counts by prefix, so a banner request with a query string still counts.
     */
    private fun bannerRequests() = server.requests.count { it.startsWith("/driver/home/banner") }

    @Test
    fun bannersComeAfterThePendingOrderCheckAndHideOnAnErrorOrWhenClosed() {
        val activity = start("""[{"title":"Weekend bonus"}]""")
        val banner = activity.findViewById<View>(R.id.home_banner)
        // The banner is shown after setup before any broadcast is sent. Its list's first child is
        // a TextView holding the banner title.
        LocalServer.await { banner.isShown }
        val list = activity.findViewById<LinearLayout>(R.id.home_banner_list)
        val first = list.getChildAt(0)
        assertEquals("Weekend bonus", (first as TextView).text)
        val broadcasts = LocalBroadcastManager.getInstance(activity)
        // A result of 1 sends no new request, so the count stays at the one from start. A
        // broadcast without the extra requests again, and a changed first child shows that the
        // second answer replaced the first.
        broadcasts.sendBroadcastSync(Intent(HomeBanner.ACTION_RUNNING_ORDER_RESULT).putExtra("param_running_order_result", 1))
        assertEquals(1, bannerRequests())
        broadcasts.sendBroadcastSync(Intent(HomeBanner.ACTION_RUNNING_ORDER_RESULT))
        LocalServer.await { list.getChildAt(0) !== first } // the second answer is shown before the server closes
        assertEquals(2, bannerRequests())

        // a closed port hides the banner untracked; a server error is tracked
        fun tracked() = OmegaSDK.getEvents().count { it.name == "d_swan_popup" }
        val before = tracked()
        // With the server closed, the request fails to connect, the banner hides and the event
        // count is unchanged. A new server's errno 1 answer then adds exactly one d_swan_popup
        // event.
        server.close()
        broadcasts.sendBroadcastSync(Intent(HomeBanner.ACTION_RUNNING_ORDER_RESULT))
        LocalServer.await { !banner.isShown }
        assertFalse(banner.isShown)
        assertEquals(before, tracked())
        server = LocalServer("/driver/home/banner", """{"errno":1,"errmsg":"server busy"}""")
        broadcasts.sendBroadcastSync(Intent(HomeBanner.ACTION_RUNNING_ORDER_RESULT))
        LocalServer.await { tracked() == before + 1 }
        assertEquals(before + 1, tracked())

        // an answer after the driver left the app is dropped
        controller.pause().stop()
        BannerInfoCallback().onReceiveResponse("banner", arrayListOf(BannerResponse.Data().apply { title = "Late" }))
        controller.restart().resume()
        assertFalse(banner.isShown)
        BannerInfoCallback().onReceiveResponse("banner", arrayListOf(BannerResponse.Data().apply { title = "Again" }))
        assertTrue(banner.isShown)
        // After the close button is clicked, a later answer is ignored and the banner stays
        // hidden.
        activity.findViewById<View>(R.id.home_banner_close).performClick()
        BannerInfoCallback().onReceiveResponse("banner", arrayListOf(BannerResponse.Data().apply { title = "Ignored" }))
        assertFalse(banner.isShown)
    }

    /**
     * Finds the popup by its tag. page takes its single child fragment, the web page currently
     * shown.
     */
    private fun popup(activity: MainActivity): PopupDialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(PopupDialogFragment.TAG) as PopupDialogFragment?

    private fun page(activity: MainActivity) = popup(activity)!!.childFragmentManager.fragments.single() as CustomWidthPopupWebViewFragment

    @Test
    fun aPopupPageIsSizedToTheScreenAndItsLinkOpensAndClosesThePopup() {
        // The first popup has a link, an event name and a height ratio of 0.5; the second has only
        // a url.
        val activity = start("""[{"popup":true,"id":"s1","url":"http://127.0.0.1/p1","link":"https://127.0.0.1/l1",
            "event_name":"popup_ck","height_ratio":0.5},{"popup":true,"id":"s2","url":"http://127.0.0.1/p2"}]""")
        server.answer("/driver/splash/report", """{"errno":0}""")
        LocalServer.await { popup(activity) != null }
        val view = page(activity).requireView()
        // The expected width is the screen width less _10_dp, and the height is that width times
        // height_ratio. For example, a width of 1000 px gives a height of 500.
        val width = Resources.getSystem().displayMetrics.widthPixels - DisplayUtil.dimenToPx(R.dimen._10_dp)
        val container = view.findViewById<View>(R.id.web_container).layoutParams
        assertEquals(width, container.width)
        assertEquals((width * 0.5f).toInt(), container.height)
        assertEquals(DisplayUtil.dimenToPx(R.dimen._36_dp), view.findViewById<View>(R.id.iv_close).layoutParams.width)
        // Besides the 36 dp close icon, the placeholder and the title bar are both gone.
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_placeholder).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.webview_title_bar).visibility)

        // Clicking the page opens the link, tracks popup_ck and reports s1 to the splash report
        // path. After 300 ms on the main clock the popup is gone, even though a second page was
        // listed.
        page(activity).webView.performClick()
        assertEquals("https://127.0.0.1/l1", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(OmegaSDK.getEvents().any { it.name == "popup_ck" })
        LocalServer.await { server.requests.any { it == "/driver/splash/report?splash_id=s1" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(null, popup(activity))
    }

    @Test
    fun aPageWithoutALinkShowsTheNextAndTheCloseIconClosesThePopup() {
        val activity = start("""[{"popup":true,"id":"a","url":"http://127.0.0.1/a"},{"popup":true,"id":"b","url":"http://127.0.0.1/b"}]""")
        LocalServer.await { popup(activity) != null }
        assertEquals("a", page(activity).data.splashId)
        // Without a link, the click moves on to page b and starts no activity. The close icon then
        // removes the popup once the main looper runs.
        page(activity).webView.performClick()
        assertEquals("b", page(activity).data.splashId)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        page(activity).requireView().findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, popup(activity))
    }
}
