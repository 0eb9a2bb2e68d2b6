/*
 * Brings up the dynamic-card stack in one call to init. It stores the config and points the card
 * framework, the preview manager and Mait.host at the host read from the dynamic_host string. It
 * puts the card cache under the app's cache directory and builds the render engine, whose local
 * bridge reaches the host app through config.bridgeDelegate. The shared activity tracker gives the
 * bridge its context and tells the card observer about foreground and background changes. The
 * lateinit properties throw until init has run, so init must come before any reader.
 */
package com.lorretro.libdynamic

import com.didi.casper.core.base.util.CASPER_INIT_APPLICATION
import com.didi.casper.core.business.CasperPreviewManager
import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.config.CACasperManagerConfig
import com.didi.casper.core.loader.cache.CasperCacheManager
import com.didi.casper.core.render.CARenderEngineProtocol
import com.didi.casper.hummermodule.CAHummerRenderEngine
import com.didi.mait.sdk.Mait
import com.lorretro.libdynamic.bridge.DynamicBridge
import com.lorretro.libdynamic.casper.init.CasperActivityObserver
import com.lorretro.libdynamic.casper.init.CasperConfig
import com.lorretro.libdynamic.casper.init.casperCardsPreviewDownload
import com.lorretro.libdynamic.casper.init.initCasperCache
import com.lorretro.libdynamic.utils.ActivityStackTracker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Sets up the dynamic cards: the card framework on the host of the setting R.string.dynamic_host, its cache, the
 * script render engine with the host's bridge, the activity observer, and the cache load and preview download.
 */
object DynamicManager {
    lateinit var config: DynamicConfig
        private set
    lateinit var casperConfig: CasperConfig
        private set
    lateinit var renderEngine: CARenderEngineProtocol
        private set
    val activityTracker = ActivityStackTracker()

    fun init(config: DynamicConfig) {
        this.config = config
        val app = config.application
        // Set first, so the framework's global holds the application before any of the managers
        // below is configured.
        CASPER_INIT_APPLICATION = app
        casperConfig = CasperConfig(app.getString(R.string.dynamic_host)).build()
        CasperPreviewManager.host = casperConfig.casperHost
        Mait.host = casperConfig.casperHost
        // The card cache lives in a casper folder inside the app's cache directory.
        CasperCacheManager.setup(CACasperCacheConfig(File(app.cacheDir, "casper").path))
        renderEngine = CAHummerRenderEngine().apply {
            setupConfig(CACasperManagerConfig())
            setupContext(app)
            // The context is looked up on each bridge call, not now: the latest tracked activity
            // while it is alive, else the application.
            setupLocalBridge(DynamicBridge({ activityTracker.topActivity ?: app }, config.bridgeDelegate))
        }
        activityTracker.addObserver(CasperActivityObserver())
        // Registered after the observer is added, so the very first foreground change already
        // reaches it.
        app.registerActivityLifecycleCallbacks(activityTracker)
        // Both jobs run on the IO pool after init returns; init does not wait for them, and
        // neither job is ordered before the other.
        GlobalScope.launch(Dispatchers.IO, block = initCasperCache)
        GlobalScope.launch(Dispatchers.IO, block = casperCardsPreviewDownload)
    }
}
