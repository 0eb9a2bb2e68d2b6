package com.peltelin.driver.order_serving

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.api.serving.common.ServingStateProvider
import com.didi.sdk.foundation.LocalServer
import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.order_serving.detour.DetourDialogFragment
import com.peltelin.driver.order_serving.detour.FinishOrderCallback
import com.peltelin.driver.order_serving.detour.OrderFinalDetailCallback
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse
import com.peltelin.driver.order_serving.serving.util.OrderServingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/** The detour dialog's callbacks: the trip's end (with or without an order id) and the order's final detail. */
@RunWith(RobolectricTestRunner::class)
class DetourCallbacksTest {
    @Before
    fun setUp() {
        OrderServingUtil.setOrderDetail("detail")
        ServingService.getInstance().orderCache.setServingState(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServingStateProvider::class.java)) { _, _, _ -> null } as ServingStateProvider)
    }

    private fun show(order: DetourDialogFragment.OrderInfo): DetourDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return DetourDialogFragment.newInstance(order).also { it.showNow(activity.supportFragmentManager, "detour") }
    }

    private fun toastText() = ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString()

    private fun ended(errno: Int) = NOrderFinishResponse().apply { this.errno = errno; data = NOrderFinishResponse.Data() }

    @Test
    fun aTripEndWithoutASerialIdClearsTheDetailStopsServingAndCloses() {
        val dialog = show(DetourDialogFragment.OrderInfo("o1", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.scrollView!!.maxHeight in 1..DetourDialogFragment.getMaxContentHeight())
        FinishOrderCallback(dialog).onTravelEnd(ended(1))
        assertEquals("detail", OrderServingUtil.getOrderDetail())
        assertTrue(dialog.isAdded)
        FinishOrderCallback(dialog).onTravelEnd(ended(0))
        assertNull(OrderServingUtil.getOrderDetail())
        assertNull(ServingService.getInstance().orderCache.servingState)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aTripEndWithASerialIdAsksForTheFinalDetailAndSaysItsText() {
        LocalServer("/driver/order/detail", """{"errno":0,"data":{"play_txt":"Trip ended, 12.50"}}""").use { server ->
            FinishOrderCallback(show(DetourDialogFragment.OrderInfo("o1", "s1"))).onTravelEnd(ended(0))
            LocalServer.await { OrderServingUtil.getOrderDetail() == null }
            assertEquals("/driver/order/detail?oid=o1", server.requests.single())
            assertEquals("Trip ended, 12.50", toastText())
        }
    }

    @Test
    fun aFailedEndOrDetailKeepsTheDetail() {
        FinishOrderCallback(show(DetourDialogFragment.OrderInfo("o1", null))).onOrderEndFail(BaseNetResponse(1, "no"))
        assertNull(ServingService.getInstance().orderCache.servingState)
        OrderFinalDetailCallback().onReceiveError("detail", BaseNetResponse(1, "No detail yet"))
        assertEquals("No detail yet", toastText())
        assertEquals("detail", OrderServingUtil.getOrderDetail())
    }
}
