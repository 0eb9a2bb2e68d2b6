/*
 * Provides a coroutine block that recursively deletes the whole configured cache directory and
 * returns whether every deletion succeeded.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.util.CAFileUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 清除缓存协程
 */
internal class CALoaderDiskCacheClear(
        private val diskCache: CALoaderDiskCache
) {
    val block: suspend CoroutineScope.() -> Boolean = {
        CAFileUtil.getFile(diskCache.config.getCacheDir()).deleteRecursively()
    }
}
