package com.didi.casper.core.config

/**
 * Where and how much the card cache keeps: [maxSize] entries in memory, [maxCount] files on disk, each for
 * [expireMillis] after it was written.
 */
class CACasperCacheConfig(
    private val cacheDir: String,
    private val maxSize: Int = 64,
    private val maxCount: Int = 100,
    private val expireMillis: Long = 7 * 24 * 3600 * 1000L,
) {
    fun getCacheDir(): String = cacheDir

    fun getMaxSize(): Int = maxSize

    fun getMaxCount(): Int = maxCount

    fun getExpireMillis(): Long = expireMillis
}
