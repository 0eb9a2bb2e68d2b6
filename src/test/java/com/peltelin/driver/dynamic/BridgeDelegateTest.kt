/*
 * Calls the BridgeDelegate held by DynamicManager's config directly. It checks toggles read from
 * the apollo_toggles shared preferences, links and schemes seen as started activities, and toasts
 * seen through ShadowToast.
 */
package com.peltelin.driver.dynamic

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorretro.libdynamic.DynamicManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.peltelin.driver.base.RawActivity

/** The app's bridge for dynamic cards, set up at the start: toggles, links and schemes, toasts. */
@RunWith(RobolectricTestRunner::class)
class BridgeDelegateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The cast fails unless the delegate set up at start is this app's BridgeDelegate.
     */
    private val bridge = DynamicManager.config.bridgeDelegate as BridgeDelegate

    @Test
    fun togglesComeFromTheRemoteConfig() {
        // A toggle is stored as JSON with an allow flag and params. commit writes it
        // synchronously, so the reads below see it.
        app.getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
            .putString("card_toggle", """{"allow":true,"params":{"color":"red"}}""").commit()
        assertEquals(true, bridge.getApollo("card_toggle", false))
        // With true passed as the default, an unknown name reads as false while a null name reads
        // as true. A null name also yields no string param, even with a default given.
        assertEquals(false, bridge.getApollo("unset_toggle", true))
        assertEquals(true, bridge.getApollo(null, true))
        assertNull(bridge.getApolloStringParam(null, "color", "blue"))
    }

    @Test
    fun webLinksOpenAPageAndOtherSchemesAreDispatched() {
        val activity = Robolectric.buildActivity(RawActivity::class.java).setup().get()
        // A web link and a custom scheme each start an activity whose data is the link. The second
        // call passes no activity, yet the start is still visible through this activity's shadow.
        bridge.onHandleScheme(activity, "https://127.0.0.1/card")
        assertEquals("https://127.0.0.1/card", shadowOf(activity).nextStartedActivity.dataString)
        bridge.onHandleScheme(null, "driver://order/list")
        assertEquals("driver://order/list", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun onlyTypeTwoIsAnInfoToastAndNothingShowsWithoutContent() {
        fun toast() = ShadowToast.getLatestToast().view as ViewGroup
        // Type 2 builds a toast whose first child is an image, while type 1 builds one with a
        // single child. An empty content or a null context shows nothing, so the latest toast is
        // still the Failed one.
        bridge.onToastShow(app, 2, "Saved")
        assertTrue(toast().getChildAt(0) is ImageView)
        bridge.onToastShow(app, 1, "Failed")
        assertEquals(1, toast().childCount)
        bridge.onToastShow(app, 0, "")
        bridge.onToastShow(null, 0, "Lost")
        assertEquals("Failed", (toast().getChildAt(0) as TextView).text.toString())
        // Here the system info is null while the user info is non-empty.
        assertTrue(bridge.getSystemInfo(app) == null)
        assertFalse(bridge.getUserInfo().isNullOrEmpty())
    }
}
