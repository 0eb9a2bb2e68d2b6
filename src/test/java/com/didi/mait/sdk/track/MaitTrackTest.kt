/*
 * Pins down how the tracking layer behaves: config URLs built from the host setting, lifecycle
 * events passed from EventReporter to the per-app listener and then to the analytics event log,
 * stat reports that StatReporter posts as JSON to the stat server, and the records that
 * CrossPlatformTracker leaves. Mait.host is shared global state, so each test that depends on it
 * sets it first. The stat test runs a real local HTTP server and reads each request off a blocking
 * queue in arrival order.
 */
package com.didi.mait.sdk.track

import com.didi.crossplatform.track.TrackRecorder
import com.didi.mait.sdk.Mait
import com.didi.mait.sdk.bean.BundleConfig
import com.didi.mait.sdk.common.ConfigUrls
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MaitTrackTest {
    /**
     * Builds a BundleConfig whose modules come from (id, version) pairs, so 1L to "2.0" becomes a
     * module with id 1 and version "2.0".
     */
    private fun config(version: String?, mandatory: Boolean, vararg modules: Pair<Long, String>) = BundleConfig().apply {
        this.version = version
        isMandatory = mandatory
        this.modules = modules.map { (id, v) -> BundleConfig.Module().apply { this.id = id; this.version = v } }
    }

    @Test
    fun configUrlsPointAtTheHostSetting() {
        // Only the URL strings are built and compared here, so nothing has to listen on this host.
        Mait.host = "http://127.0.0.1:9"
        val root = "http://127.0.0.1:9/mait/config/"
        assertEquals(root + "mait_normal_android_5.2.json", ConfigUrls.buildConfigUrl("normal", "5.2", 0, 1))
        // The expected URLs show the third argument choosing the pattern: 0 adds the version, 2
        // adds the version plus _stable, 3 gives a fixed gray preview name with no version, and 1
        // with an empty version gives the bare name.
        assertEquals(root + "mait_normal_android.json", ConfigUrls.buildConfigUrl("normal", "", 1, 1))
        assertEquals(root + "mait_normal_android_5.2_stable.json", ConfigUrls.buildConfigUrl("normal", "5.2", 2, 1))
        assertEquals(root + "mait_gray_preview.json", ConfigUrls.buildConfigUrl("gray", "5.2", 3, 1))
        assertEquals("http://127.0.0.1:9/upload/getPublicUrls.node", ConfigUrls.getPublicUrlsEndpoint(1))
        assertEquals("http://127.0.0.1:9", ConfigUrls.getStarBaseUrl(1))
    }

    @Test
    fun lifecycleEventsGoToTheAppListenerThenToAnalytics() {
        val heard = mutableListOf<Pair<String, Map<String, Any>>>()
        TrackerRegistry.register("app1", TrackerRegistry.EventListener { e, p -> heard += e to p })
        // This second listener throws if it is ever called; the single heard event shows that the
        // first registration for app1 is the one that receives events.
        TrackerRegistry.register("app1", TrackerRegistry.EventListener { _, _ -> error("second listener") })
        val old = config("1.0", true, 1L to "2.0")

        // The new config is null, so the expected params carry the old config in both config
        // fields and false for is_mandatory.
        EventReporter.reportRemoteInstall("app1", "5.2", old, null, 0, -3, 40)
        EventReporter.reportLoad("app1", "", false, true, 5)
        EventReporter.reportLoad("app2", "page/a", true, false, 6)

        // Neither load call reaches the app listener; only the install event is heard.
        assertEquals(listOf("tech_mait_sdk_remote_install"), heard.map { it.first })
        val params = heard[0].second
        assertEquals(old.toString(), params["old_config"])
        assertEquals(old.toString(), params["cur_config"])
        assertEquals(false, params["is_mandatory"])
        assertEquals(-3, params["error_code"])
        val omega = OmegaSDK.getEvents().takeLast(2)
        // Of the two load calls, only the app2 one with a url ends up in the analytics log, as the
        // last two events show.
        assertEquals(listOf("tech_mait_sdk_remote_install", "tech_mait_sdk_load"), omega.map { it.name })
        assertEquals(params, omega[0].params)
        assertEquals("page/a", omega[1].params["url"])
    }

    @Test
    fun statsArePostedToTheStatServerUnlessDisabledOrSkipped() {
        val bodies = LinkedBlockingQueue<Pair<Map<String, String>, String>>()
        // Port 0 lets the system pick a free port, which is read back below to point Mait.host at
        // this server.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/golden/stat") { ex ->
            val h = mapOf("type" to ex.requestHeaders.getFirst("Content-Type"), "referer" to ex.requestHeaders.getFirst("referer"))
            bodies += h to ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // A length of -1 sends a 200 response with no body.
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        try {
            Mait.host = "http://127.0.0.1:${server.address.port}"
            Mait.userAgent = "agent/1"
            StatReporter.reportInit("app1", "5.2", 0, 0)
            StatReporter.reportLocalInstall("app1", "5.2", null, null, -101, 1, 0)
            StatReporter.reportRemoteInstall("app1", "5.2", null, null, -121, 1, 0)
            StatReporter.reportRemoteDownload("app1", "5.2", null, 1, 0)
            StatReporter.reportModuleLoad("app1", "5.2", config("3", false, 1L to "2.0", 3L to "1.1"), "page/a", null, 1, 0)

            // The first three reports are expected to post nothing, so the first body to arrive is
            // the download stat; a 10 second timeout yields null and the !! fails the test.
            val (headers, first) = bodies.poll(10, TimeUnit.SECONDS)!!
            assertEquals(mapOf("type" to "application/json", "referer" to Mait.host), headers)
            // Gson reads JSON numbers as Double, which is why status compares as -1.0 and
            // module_id as 0.0.
            val download = Gson().fromJson(first, Map::class.java)
            assertEquals("tech_mait_sdk_remote_download", download["e"])
            assertEquals(listOf("mait_tracker", "agent/1", "android"), listOf(download["pn"], download["ua"], download["ot"]))
            // attrs is itself a JSON string inside the body, so it is parsed a second time.
            val attrs = Gson().fromJson(download["attrs"] as String, Map::class.java)
            assertEquals(mapOf("app_id" to "app1", "native_version" to "5.2", "static_version" to "", "modules" to "",
                "status" to -1.0), attrs)

            val load = Gson().fromJson(bodies.poll(10, TimeUnit.SECONDS)!!.second, Map::class.java)
            assertEquals("page/a", load["url"])
            assertEquals(mapOf("app_id" to "app1", "native_version" to "5.2", "static_version" to "3",
                "module_id" to 0.0, "module_version" to "", "status" to -1.0),
                Gson().fromJson(load["attrs"] as String, Map::class.java))
            // Nothing more may arrive within 300 ms, which shows that only two of the five calls
            // were posted.
            assertNull(bodies.poll(300, TimeUnit.MILLISECONDS))
            // Modules are joined as id:version pairs separated by commas, in the order they were
            // given.
            assertEquals("1:2.0,3:1.1", StatReporter.modulesToString(config("3", false, 1L to "2.0", 3L to "1.1")))
        } finally {
            // The server is stopped even when an assertion fails, so its port is released.
            server.stop(0)
        }
    }

    @Test
    fun engineIndicatorsCarryTheFrameworkAppAndEngine() {
        CrossPlatformTracker.reportDownloadBundle("app1", "H", false, -1, 30)
        CrossPlatformTracker.reportEngineItem("app1", "H", "0.4.4", "ready", true, 0, 12)
        val (indicator, item) = TrackRecorder.getRecords().takeLast(2)
        // The engine type "H" is expected to appear in the context together with a framework name
        // and the app id.
        assertEquals("TrackContext{framework=Hummer, appId=app1, engineType=H}", indicator["context"].toString())
        // errorCode is recorded as a string and costTime as a Long.
        assertEquals(listOf("download_bundle", false, "-1", 30L),
            listOf(indicator["indicator"], indicator["success"], indicator["errorCode"], indicator["costTime"]))
        assertEquals("EngineItem{version=0.4.4, status=ready, success=true, cost=12, errorCode=0}", item["item"].toString())
    }
}
