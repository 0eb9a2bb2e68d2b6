/*
 * Suspend block loading the Casper cache through CasperCacheManager when launched.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.loader.cache.CasperCacheManager
import kotlinx.coroutines.CoroutineScope

val initCasperCache: suspend CoroutineScope.() -> Unit = {
    CasperCacheManager.loadCache()
}
