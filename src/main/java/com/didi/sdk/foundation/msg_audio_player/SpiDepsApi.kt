/*
 * Static, Java-callable entry points that forward TTS playback, task cancellation and a driver API
 * URL lookup to shared service singletons, most of them fetched lazily on first use.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider

class SpiDepsApi {
    companion object {

        /**
         * Each lazy holder resolves its singleton once, on first access, using Kotlin's default
         * synchronized lazy mode.
         */
        private val ttsServiceLazy = lazy { TTService.getInstance() }
        private val ttsService: TTService
            get() = ttsServiceLazy.value

        private val reqEnvLazy = lazy { RequestEnvService.getInstance() }
        private val reqEnv: RequestEnvService
            get() = reqEnvLazy.value

        @JvmStatic
        fun playTtsFromDmc(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            // Both play methods pass every argument through unchanged and return the service's int
            // result.
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun playTtsFromTrip(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Cancellation fetches the singleton directly instead of going through the lazy
            // holder.
            TTService.getInstance()
                .cancelTask(taskId)
        }

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.getApiV1DriverUrl()
    }
}
