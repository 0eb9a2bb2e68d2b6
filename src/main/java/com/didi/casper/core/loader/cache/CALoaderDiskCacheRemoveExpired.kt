/*
 * Provides a coroutine block that prunes the cache directory in two passes. It first deletes the
 * entries the disk cache reports as expired. It then re-lists the directory and, if the remaining
 * count still exceeds the configured maximum, deletes half of them.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.util.CAFileUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 清除过期缓存和超出数量的缓存协程
 *
 * @param diskCache 磁盘缓存
 */
internal class CALoaderDiskCacheRemoveExpired(private val diskCache: CALoaderDiskCache) {
    val block: suspend CoroutineScope.() -> Unit? = {
        CAFileUtil.getFile(diskCache.config.getCacheDir()).listFiles()?.asList()?.filter {
            // 过期的删除
            diskCache.isExpired(it)
        }?.forEach {
            it.deleteRecursively()
        }

        CAFileUtil.getFile(diskCache.config.getCacheDir()).listFiles()?.asList()?.let { list ->
            // 超过最大数量的删除一半
            if (list.size > diskCache.config.getMaxCount()) {
                // Integer division sets the batch size: with 11 entries and a maximum of 10, the
                // first 5 entries in comparator order are removed.
                val deleteList = list.sortedWith(FileModifiedComparator()).take(list.size / 2)
                deleteList.forEach {
                    it.deleteRecursively()
                }
            }
        }
    }
}
