/*
 * Checks the card cache on disk and in memory. The disk test saves eleven files and sets their
 * ages. It then checks that loadCache removes expired files first and then half of the count above
 * maxCount, oldest first; clear removes everything. The memory test checks least-recently-used
 * eviction at maxSize.
 */
package com.didi.casper.core.loader.cache

import android.app.Application
import com.didi.casper.core.config.CACasperCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

// A plain Application: the app's own start loads its card cache in the background, which would race these checks.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardCacheTest {
    /**
     * Each test gets a fresh temporary root, so the casper directory starts out missing.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private fun dir() = File(tmp.root, "casper")

    /**
     * Both sides are sorted because list gives no order and "card10" sorts before "card2" as a
     * string.
     */
    private fun names() = dir().list()!!.sorted()

    @Test
    fun loadRemovesExpiredFilesThenHalfOfTheSurplusOldestFirst() = runBlocking {
        CasperCacheManager.setup(CACasperCacheConfig(dir().path, maxSize = 10, maxCount = 4, expireMillis = 60_000))
        val now = System.currentTimeMillis()
        (0 until 11).forEach { CasperCacheManager.save("card$it", "js$it") }
        // card0, card1 expired; card2..card10 aged in that order
        (0 until 11).forEach { File(dir(), "card$it").setLastModified(if (it < 2) now - 120_000 else now - 50_000 + it * 1000) }

        // card0 and card1 are 120 s old, past the 60 s expiry. card2 to card10 are between 48 s
        // and 40 s old, so card2 is the oldest survivor.
        CasperCacheManager.loadCache()
        // 9 left after the expired ones, over 4: the oldest 4 (9 / 2) go
        assertEquals((6..10).map { "card$it" }.sorted(), names())
        // A kept entry still reads back its saved content after the load.
        assertEquals("js8", CasperCacheManager.get("card8"))

        // 5 is still over 4: half (2) go again
        CasperCacheManager.loadCache()
        assertEquals((8..10).map { "card$it" }.sorted(), names())

        // clear deletes the whole directory and reports true, and get finds nothing afterwards.
        assertEquals(true, CasperCacheManager.clear())
        assertFalse(dir().exists())
        assertNull(CasperCacheManager.get("card8"))
    }

    @Test
    fun memoryCacheKeepsTheMostRecentlyUsed() {
        // maxSize counts entries here. Reading a makes it the most recent, so saving c evicts b,
        // the least recently used.
        val cache = CALoaderMemoryCache(CACasperCacheConfig(dir().path, maxSize = 2))
        cache.save("a", "1")
        cache.save("b", "2")
        cache.get("a")
        cache.save("c", "3")
        assertNull(cache.get("b"))
        assertEquals("1", cache.get("a"))
        cache.remove("a")
        // After removing a, only c is left.
        assertEquals(1, cache.size())
        cache.clear()
        assertEquals(0, cache.size())
    }

    @Test
    fun clearingAMissingDirectorySucceeds() = runBlocking {
        // Clearing a directory that was never created still reports true, and removeExpired does
        // not create it.
        val disk = CALoaderDiskCache(CACasperCacheConfig(dir().path))
        assertEquals(true, disk.clear())
        disk.removeExpired()
        assertFalse(dir().exists())
    }
}
