/*
 * Keeps card scripts as files named by their key in the configured directory, dating each file by
 * its modification time. Saving and listing run on the caller's thread. Clearing and pruning hand
 * a helper object's block to the IO dispatcher.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.util.CAFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The card loader's disk cache: one file a card key in the config's cache directory.
 */
internal class CALoaderDiskCache(val config: CACasperCacheConfig) {

    /**
     * With the default seven days, a file written eight days ago is expired. A missing file
     * reports lastModified 0, so it counts as expired.
     */
    fun isExpired(file: File): Boolean = System.currentTimeMillis() - file.lastModified() > config.getExpireMillis()

    fun save(key: String, value: String) {
        // Creates the directory when it does not exist yet, so the write below has somewhere to
        // go.
        CAFileUtil.getFile(config.getCacheDir()).mkdirs()
        // Overwrites any earlier file with the same key.
        File(CAFileUtil.getFile(config.getCacheDir()), key).writeText(value)
    }

    /**
     * Subdirectories are skipped. A missing directory makes listFiles return null, which gives an
     * empty list.
     */
    fun files(): List<File> = CAFileUtil.getFile(config.getCacheDir()).listFiles()?.filter { it.isFile } ?: emptyList()

    suspend fun clear(): Boolean = withContext(Dispatchers.IO, CALoaderDiskCacheClear(this).block)

    suspend fun removeExpired() {
        withContext(Dispatchers.IO, CALoaderDiskCacheRemoveExpired(this).block)
    }
}

/**
 * Orders files oldest first.
 */
internal class FileModifiedComparator : Comparator<File> {
    /**
     * Ascending modification time, so a sort puts the oldest file first.
     */
    override fun compare(a: File, b: File): Int = a.lastModified().compareTo(b.lastModified())
}
