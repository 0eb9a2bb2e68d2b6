package com.didi.casper.core.loader.protocol

import com.didi.casper.core.config.CACasperCacheConfig

/**
 * The card loader's memory cache: card key to card script.
 */
interface CALoaderMemoryCacheProtocol {
    var config: CACasperCacheConfig

    fun get(key: String): String?

    fun save(key: String, value: String)

    fun remove(key: String)

    fun clear()

    fun size(): Int
}
