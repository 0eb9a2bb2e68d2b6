/*
 * Keeps string values in memory under string keys by forwarding each protocol operation to an LRU
 * cache.
 */
package com.didi.casper.core.loader.cache

import androidx.collection.LruCache
import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.loader.protocol.CALoaderMemoryCacheProtocol

/**
 * 内存缓存
 *
 * @param config 缓存配置信息
 */
internal class CALoaderMemoryCache(override var config: CACasperCacheConfig):
    CALoaderMemoryCacheProtocol {
    /**
     * sizeOf is not overridden, so each entry counts as one. The configured max size therefore
     * caps the number of entries, and the least recently used entries are evicted first.
     */
    private val cache: LruCache<String, String> = LruCache(config.getMaxSize())

    override fun get(key: String): String? {
        return cache.get(key)
    }

    override fun save(key: String, value: String) {
        cache.put(key, value)
    }

    override fun remove(key: String) {
        cache.remove(key)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun size(): Int {
        return cache.size()
    }
}
