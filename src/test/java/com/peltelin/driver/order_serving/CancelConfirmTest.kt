package com.peltelin.driver.order_serving

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.api.serving.common.ServingStateProvider
import com.didi.sdk.foundation.LocalServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse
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
import java.lang.reflect.Proxy

/** The cancel-confirm page: opened by actionStart, cancelling the order, closing on the broadcasts it handles. */
@RunWith(RobolectricTestRunner::class)
class CancelConfirmTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = ServingService.getInstance().orderCache.setServingState(null)

    private fun open(): CancelConfirmActivity {
        CancelConfirmActivity.actionStart(app, "o1", PreCancelInfoResponse.CancelInfo.ReassignInfo().apply { title = "Reassign?" })
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return Robolectric.buildActivity(CancelConfirmActivity::class.java, intent).setup().get()
    }

    private fun send(intent: Intent) = LocalBroadcastManager.getInstance(app).sendBroadcastSync(intent)

    @Test
    fun cancellingTheOrderClosesThePage() {
        LocalServer("/driver/order/cancel", """{"errno":0}""").use { server ->
            val page = open()
            assertEquals("Reassign?", page.findViewById<TextView>(R.id.cancel_confirm_title).text)
            page.findViewById<EditText>(R.id.cancel_confirm_input).setText("Passenger asked")
            page.findViewById<TextView>(R.id.cancel_confirm_button).performClick()
            assertEquals(true, OmegaSDK.getEvents().last { it.name == "cancel_confirm_ck" }.params["has_reason"])
            LocalServer.await { page.isFinishing }
            assertEquals("/driver/order/cancel?oid=o1", server.requests.single())
        }
    }

    @Test
    fun closesOnTheBroadcastsItHandles() {
        var page = open()
        send(Intent("action_order_cancel_by_passenger"))
        assertTrue(page.isFinishing)

        page = open()
        send(Intent("action_show_order_safety_tips").putExtra("params_oid", "o1"))
        send(Intent("action_request_modify_destination").putExtra("dataModel", RequestModifyDestinationModel("o1")))
        assertFalse(page.isFinishing)
        val served = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServingStateProvider::class.java)) { _, m, _ ->
            if (m.name == "getOrderId") "o1" else null
        } as ServingStateProvider
        ServingService.getInstance().orderCache.setServingState(served)
        send(Intent("action_request_modify_destination").putExtra("dataModel", RequestModifyDestinationModel("o2")))
        assertFalse(page.isFinishing)
        send(Intent("action_request_modify_destination").putExtra("dataModel", RequestModifyDestinationModel("o1")))
        assertTrue(page.isFinishing)
    }
}
