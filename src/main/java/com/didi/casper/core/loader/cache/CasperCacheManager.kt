package com.didi.casper.core.loader.cache

import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.loader.protocol.CALoaderMemoryCacheProtocol

/**
 * The card cache: card scripts on disk, and in memory once loaded.
 */
object CasperCacheManager {
    private var diskCache: CALoaderDiskCache? = null
    private var memoryCache: CALoaderMemoryCacheProtocol? = null

    /** Sets where and how much the cache keeps; set when the framework is set up. */
    fun setup(config: CACasperCacheConfig) {
        diskCache = CALoaderDiskCache(config)
        memoryCache = CALoaderMemoryCache(config)
    }

    /** Removes the expired and surplus files, then loads the others into memory. */
    suspend fun loadCache() {
        val disk = diskCache ?: return
        disk.removeExpired()
        disk.files().forEach { memoryCache?.save(it.name, it.readText()) }
    }

    fun save(key: String, value: String) {
        diskCache?.save(key, value)
        memoryCache?.save(key, value)
    }

    fun get(key: String): String? = memoryCache?.get(key)

    /** Empties both caches; false if a file could not be removed. */
    suspend fun clear(): Boolean {
        memoryCache?.clear()
        return diskCache?.clear() ?: true
    }
}
