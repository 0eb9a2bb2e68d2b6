/*
 * Runs DynamicManager.init with a reflective proxy as the bridge delegate, then follows a card
 * from start to end. It checks the configuration and host that init sets, and that a preview
 * download comes from a local HTTP server each time the app comes to the foreground. The
 * downloaded script must then land in CasperCacheManager, and a Hummer view rendered from it must
 * send its native calls to the delegate. The steps rely on their order, since the cache lookup
 * needs the download and the render needs the cached script.
 */
package com.lorretro.libdynamic

import android.app.Activity
import com.didi.casper.core.base.util.CASPER_INIT_APPLICATION
import com.didi.casper.core.business.CasperPreviewManager
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.loader.cache.CasperCacheManager
import com.didi.casper.hummermodule.CAHummerView
import com.didi.hummer.core.engine.napi.NAPICallback
import com.lorretro.libdynamic.bridge.DynamicBridge
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DynamicManagerTest {
    @Test
    fun initSetsUpTheCardsOnTheHostSettingAndTheHostBridge() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val delegateCalls = mutableListOf<String>()
        // The proxy records each call as the method name followed by its argument list. It answers
        // true only for getApollo, so the assertions can check both what reached the delegate and
        // what went back to the script.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DynamicBridge.BridgeDelegate::class.java)) { _, m, a ->
            delegateCalls += "${m.name}${a?.toList()}"
            if (m.name == "getApollo") true else null
        } as DynamicBridge.BridgeDelegate
        DynamicManager.init(DynamicConfig.Builder(app).setBridgeDelegate(delegate).build())
        assertSame(app, CASPER_INIT_APPLICATION)
        assertEquals("http://127.0.0.1:8765", DynamicManager.casperConfig.casperHost)
        val extensions = DynamicManager.casperConfig.casperFeedExtensions
        // Reading the extensions once more through build() checks that building hands back the
        // very same instance.
        assertSame(extensions, DynamicManager.casperConfig.build().casperFeedExtensions)

        // coming to the foreground downloads the preview cards into the card cache
        val hits = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port. The handler answers every preview request with
        // a one-card JSON body and records the path, so the queue counts each download.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/casper/preview") { ex ->
            val body = """{"card1": "render('card1')"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
            hits += ex.requestURI.path
        }
        server.start()
        try {
            CasperPreviewManager.host = "http://127.0.0.1:${server.address.port}"
            val activity = Robolectric.buildActivity(Activity::class.java).setup()
            assertEquals("/casper/preview", hits.poll(10, TimeUnit.SECONDS))
            // Waiting 300 ms lets a second download arrive, if one follows the first, before the
            // queue is cleared.
            Thread.sleep(300)
            hits.clear() // init's own download, had it read the host only now
            activity.pause().stop() // to the background: nothing
            assertNull(hits.poll(300, TimeUnit.MILLISECONDS))
            activity.start() // back to the foreground
            assertEquals("/casper/preview", hits.poll(10, TimeUnit.SECONDS))
        } finally {
            server.stop(0)
        }
        var script: String? = null
        // The cache fills after the response, so this polls up to 200 times at 10 ms each, about
        // two seconds, and stops once a script is found.
        repeat(200) { if (script == null) { script = CasperCacheManager.get("card1"); Thread.sleep(10) } }
        assertEquals("render('card1')", script)

        // the card's script reaches the host app through the bridge
        val view = DynamicManager.renderEngine.renderView(CACasperCardModel("card1", "page/card1", script))
            .getOrThrow() as CAHummerView
        val answers = mutableListOf<Any?>()
        // The delegate's true comes back to the script wrapped as a map under a result key. The
        // delegate saw the name t1 plus false, although the script passed only the name.
        view.hummerContext!!.callNative("getApollo", mapOf("name" to "t1"), NAPICallback { answers.add(it[0]); null })
        view.hummerContext!!.callNative("onToastShow", mapOf("type" to 2, "content" to "hi"))
        assertEquals(listOf(mapOf("result" to true)), answers)
        assertEquals("getApollo[t1, false]", delegateCalls[0])
        assertEquals("onToastShow", delegateCalls[1].substringBefore('['))
        // Only the last two recorded arguments, type 2 and content hi, are compared, taken by
        // splitting the recorded list text on commas.
        assertEquals(listOf("2", "hi"), delegateCalls[1].removeSuffix("]").split(", ").takeLast(2))
    }
}
