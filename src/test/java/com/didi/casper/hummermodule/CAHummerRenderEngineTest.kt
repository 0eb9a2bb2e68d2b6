/*
 * Checks the Hummer-based card render engine and its helpers. A rendered card view is tagged "H"
 * and loads the HummerX bundle before the card script. Events are routed as Page, Global or Root,
 * and destroying the view ends its context. A card without a script fails with an error event.
 * Card data is set as a script global, and script calls reach the local bridge with their
 * arguments packed by position. The registry exposes each JS global, and the render delegate and
 * bundle reporter write their records to the trackers.
 */
package com.didi.casper.hummermodule

import android.os.Looper
import com.didi.casper.core.R
import com.didi.casper.core.base.protocol.CAErrorReporter
import com.didi.casper.core.base.protocol.CALocalBridgeProtocol
import com.didi.casper.core.base.protocol.CAResponseCallback
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.config.CACasperManagerConfig
import com.didi.crossplatform.track.TrackRecorder
import com.didi.crossplatform.track.model.EngineItem
import com.didi.hummer.context.HummerContext
import com.didi.hummer.core.engine.JSValue
import com.didi.hummer.core.engine.napi.NAPICallback
import com.didi.hummer.HummerSDK
import com.didi.hummer.register.HummerXRegister
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.lorretro.libdynamic.DynamicConfig
import com.lorretro.libdynamic.DynamicManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CAHummerRenderEngineTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun events(view: CAHummerView) = view.hummerContext!!.events.map { "${it[0]} ${it[1]} ${it[2]}" }

    /**
     * Keeps only the TrackRecorder records whose action entry equals the given one.
     */
    private fun records(action: String) = TrackRecorder.getRecords().filter { it["action"] == action }

    @Test
    fun rendersACardSendsItEventsAndTearsItDown() = runBlocking {
        DynamicManager.init(DynamicConfig.Builder(app).build())
        val engine = DynamicManager.renderEngine
        // Runs whatever init queued on the main looper, so the checks below see the finished
        // setup.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CasperNamespace", HummerSDK.getConfig().namespace)

        val view = engine.renderView(CACasperCardModel("a", "page/a", "render()")).getOrThrow() as CAHummerView
        assertEquals("H", view.getTag(R.id.casper_engine_tag))
        // The first line of each loaded script shows the HummerX bundle loading before the card's
        // own page script.
        assertEquals(listOf("hummerx.js", "page/a"), view.hummerContext!!.scripts.map { it.substringBefore('\n') })
        engine.fireEvent(view, "a", "tap", mapOf("x" to 1))
        engine.fireGlobalEvent(view, "resume", null)
        engine.fireRootEvent(view, "back", null)
        // fireEvent arrives as Page, fireGlobalEvent as Global and fireRootEvent as Root. A null
        // payload prints as "null", and onViewDidLoad comes first.
        assertEquals(
            listOf("Global onViewDidLoad {}", "Page tap {x=1}", "Global resume null", "Root back null"), events(view)
        )
        engine.destoryRenderView(view)
        assertTrue(view.hummerContext!!.isDestroyed)

        // A null script gives a failed Result whose message starts with "empty script". The last
        // Omega event carries CAErrorReporter's event name.
        val failed = engine.renderView(CACasperCardModel("b", "page/b", null))
        assertTrue(failed.exceptionOrNull()!!.message!!.startsWith("empty script"))
        assertEquals(CAErrorReporter.EVENT, OmegaSDK.getEvents().last().name)
    }

    @Test
    fun injectsCardDataAndLetsTheScriptCallTheLocalBridge() = runBlocking {
        val calls = mutableListOf<Map<*, *>>()
        val engine = CAHummerRenderEngine().apply {
            setupContext(app)
            // "cardData" is the name of the script global that receives each card's data map.
            setupConfig(CACasperManagerConfig("cardData"))
            setupLocalBridge(object : CALocalBridgeProtocol {
                // The echo bridge method records its params and answers with how many entries they
                // hold.
                override fun getBridgeMethods() = mapOf<String, (Map<*, *>, CAResponseCallback?) -> Any?>(
                    "echo" to { p: Map<*, *>, cb: CAResponseCallback? -> calls += p; cb?.response(mapOf("got" to p.size)) })
            })
        }
        val view = engine.renderView(CACasperCardModel("a", "page/a", "render()", mapOf("n" to 1))).getOrThrow() as CAHummerView
        val context = view.hummerContext!!
        assertEquals(mapOf("n" to 1), context.getGlobal("cardData"))

        val answers = mutableListOf<Any?>()
        val callback = NAPICallback { args -> answers.add(args[0]); null }
        // A single map argument reaches the bridge as it is, and callNative itself returns Unit.
        assertEquals(Unit, context.callNative("echo", mapOf("k" to "v"), callback))
        // Other argument shapes are packed into a map keyed "$" plus position. The callback takes
        // position 1 but is left out, so "x" lands at $0 and 2 at $2.
        context.callNative("echo", "x", callback, 2)
        // With no callback, the map goes to $0 and 3 to $1, and no answer comes back.
        context.callNative("echo", mapOf("k" to "v"), 3)
        assertEquals(listOf(mapOf("k" to "v"), mapOf("$0" to "x", "$2" to 2), mapOf("$0" to mapOf("k" to "v"), "$1" to 3)), calls)
        // The answers count one entry, then two packed entries; the third call had no callback to
        // answer.
        assertEquals(listOf(mapOf("got" to 1), mapOf("got" to 2)), answers)
    }

    @Test
    fun registersEveryScriptComponentUnderItsScriptName() {
        val context = HummerContext(app)
        HummerXRegister.registerModules(context)
        // Collects every __GLOBAL__ assignment in the bundled JS. Fourteen are expected,
        // registered as invokers in the same order.
        val globals = Regex("__GLOBAL__\\.(\\w+) = ").findAll(HummerXRegister.jsSource).map { it.groupValues[1] }.toList()
        assertEquals(14, globals.size)
        assertEquals(globals, context.invokers.keys.toList())
        // Each global name is also invoked by name in the source, and no other name is invoked.
        val invoked = Regex("invoke\\('(\\w+)'").findAll(HummerXRegister.jsSource).map { it.groupValues[1] }.toSet()
        assertEquals(globals.toSet(), invoked)
        // registerModules loads exactly one script, the hummerx.js bundle.
        assertEquals("hummerx.js", context.scripts.single().substringBefore('\n'))
    }

    @Test
    fun renderCallbackReportsInteractionTimeThenTellsTheListener() {
        val view = CAHummerView(app)
        val told = mutableListOf<String>()
        view.renderListener = object : CAHummerRenderListener {
            override fun renderSuccess(hummerContext: HummerContext?, jsValue: JSValue?) { told += "ok" }
            override fun renderFailed(error: Exception?) { told += "failed ${error?.message}" }
        }
        val delegate = HummerRenderDelegate(view)
        view.bundleInfo = CACasperCardModel("a", "page/a")
        // A load started 100 ms ago gives a performance value from 100 ms up to, but not
        // including, 20000 ms.
        view.loadTag = System.currentTimeMillis() - 100
        delegate.onSucceed(null, null)
        val perf = records("performance").last()
        assertTrue(perf["value"] as Long in 100L until 20000L)
        assertTrue(perf["info"].toString().contains("url=page/a"))

        // A load started 20 s ago makes onFailed record error code 5001. Its message names the
        // page and an elapsed time of 20000 to 20099 ms, and the same text is used as its detail.
        view.loadTag = System.currentTimeMillis() - 20000
        delegate.onFailed(Exception("boom"))
        val error = records("error").last()
        assertTrue((error["msg"] as String).matches(Regex("page/a 200\\d\\dms values overtime!")))
        assertEquals("5001", error["code"])
        assertEquals(error["msg"], error["detail"])

        val before = TrackRecorder.getRecords().size
        // Without bundleInfo nothing is recorded, yet the listener is still told of success.
        view.bundleInfo = null
        delegate.onSucceed(null, null)
        assertEquals(before, TrackRecorder.getRecords().size)
        assertEquals(listOf("ok", "failed boom", "ok"), told)
    }

    @Test
    fun bundleIndicatorsGoToTheModuleTracker() {
        // Download start and unzip end go to PTracker and config update end goes to
        // CrossPlatformTracker. The start has no errorMsg, a successful end with a null message
        // gets "", and a failure keeps its message.
        CAHummerOmegaReporter.reportBundleDownloadStart()
        CAHummerOmegaReporter.reportBundleUnzipEnd(true, null)
        CAHummerOmegaReporter.reportConfigUpdateEnd(false, "bad")
        val last = TrackRecorder.getRecords().takeLast(3)
        assertEquals(listOf("PTracker", "PTracker", "CrossPlatformTracker"), last.map { it["tracker"] })
        assertEquals(listOf(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, EngineItem.CommonIndicator.UNZIP_BUNDLE,
            EngineItem.CommonIndicator.UPDATE_CONFIG), last.map { it["indicator"] })
        assertEquals(listOf(null, "", "bad"), last.map { it["errorMsg"] })
        assertTrue(last[0]["info"].toString().contains("module=Casper"))
    }
}
