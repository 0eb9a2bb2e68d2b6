package com.didi.casper.core.business

import com.didi.casper.core.base.protocol.CACasperLogger
import com.didi.casper.core.loader.cache.CasperCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * A request for the preview cards: the casper host's preview address.
 */
class CACasperPreviewRequestModel {
    val url: String? = CasperPreviewManager.host?.let { "$it$PREVIEW_PATH" }

    companion object {
        const val PREVIEW_PATH = "/casper/preview"
    }
}

/**
 * Downloads the preview cards (a JSON object of card id to card script) into the card cache.
 */
object CasperPreviewManager {
    /** The casper host; set when the framework is set up. */
    @Volatile
    var host: String? = null

    suspend fun downloadPreview(request: () -> CACasperPreviewRequestModel): Int = withContext(Dispatchers.IO) {
        val url = request().url ?: return@withContext 0
        runCatching {
            val conn = URL(url).openConnection().apply { connectTimeout = 10_000; readTimeout = 10_000 }
            val cards = JSONObject(conn.getInputStream().bufferedReader().use { it.readText() })
            cards.keys().forEach { CasperCacheManager.save(it, cards.getString(it)) }
            cards.length()
        }.getOrElse {
            CACasperLogger.log("preview download failed: $it")
            0
        }
    }
}
