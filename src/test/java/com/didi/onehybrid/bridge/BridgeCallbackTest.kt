/*
 * Robolectric tests for the hybrid web view's bridge callbacks and for the default theme colours.
 * Each test builds a real activity and web view and drives a callback. It then idles the main
 * looper so the posted script runs before checking the shadow's last loaded URL or last evaluated
 * script. The runtime info's per-page callback record is read back by page id.
 */
package com.didi.onehybrid.bridge

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.ui.Theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BridgeCallbackTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and web view.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = FusionWebView(activity).also { activity.setContentView(it) }

    /**
     * Runs the work posted to the main looper; every assertion on loaded or evaluated script below
     * is made only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun jsCallbackRunsThePageCallbackAndRecordsIt() {
        JsCallback(webView, 7, "page1").call("a\"b", 5, null)
        idle()
        // The quote inside the string argument is escaped, the number is written bare and null is
        // written as null.
        val js = "javascript:DidiJSBridge.callback(7, 0 ,\"a\\\"b\",5,null);"
        assertEquals(js, shadowOf(webView).lastLoadedUrl)
        assertEquals(listOf(js), webView.fusionRuntimeInfo.getCallbacks("page1"))

        JsCallback(webView, 8, "page1").call()
        idle()
        assertEquals("javascript:DidiJSBridge.callback(8, 0 );", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun messageCallbackSendsAMessageAndNoOpSendsNothing() {
        MessageCallback(webView, "4", "page2").call(1, "x")
        NoOpCallback().call(2)
        idle()
        assertEquals("DidiJSBridge.handleMessageFromNative({\"callbackId\":\"4\",\"data\":[1,\"x\"]});",
            shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(listOf("CallbackId:4; Data:[1,\"x\"]"), webView.fusionRuntimeInfo.getCallbacks("page2"))
        // Neither the message callback, which goes through evaluated script, nor the no-op
        // callback loads a URL.
        assertNull(shadowOf(webView).lastLoadedUrl)

        // After release, the page's callback record reads as an empty list instead of keeping the
        // earlier entry.
        webView.release()
        assertEquals(emptyList<String>(), webView.fusionRuntimeInfo.getCallbacks("page2"))
    }

    @Test
    fun themeDefaultsAreUsableColours() {
        val theme = Theme.create()
        // create returns a new instance on each call.
        assertNotSame(theme, Theme.create())
        assertEquals(listOf(0xFF903C15.toInt(), 0xFFFFEAD0.toInt(), 0xFFFFFBF5.toInt()),
            listOf(theme.colorPrimary, theme.colorSecondary, theme.colorBackground).map(Color::parseColor))
    }
}
