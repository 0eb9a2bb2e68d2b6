package com.didi.sdk.business.carstatus

import android.os.Bundle
import com.didi.sdk.business.api.OnlineStateServiceProvider
import java.util.concurrent.CopyOnWriteArrayList

/** The driver's online (start-off) state, and who hears it change. */
class CarStateManager private constructor() {
    companion object {
        private val INSTANCE = CarStateManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private val listeners = CopyOnWriteArrayList<OnlineStateServiceProvider.OnlineStateListener>()

    @Volatile
    var isStartOff = false
        private set

    fun addListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        listeners.remove(listener)
    }

    fun updateStatus(startOff: Boolean) = updateStatus(startOff, 0, 0, false, false, false)

    /**
     * Sets the state. Listeners hear a change (or any update when force is set), unless silent; the bundle
     * carries type and reason (a forced offline: 3, 99).
     */
    fun updateStatus(startOff: Boolean, type: Int, reason: Int, force: Boolean, triggeredBySetOnline: Boolean, silent: Boolean) {
        val changed = isStartOff != startOff
        isStartOff = startOff
        if (silent || !(changed || force)) return
        val bundle = Bundle().apply {
            putInt("type", type)
            putInt("reason", reason)
        }
        listeners.forEach {
            if (startOff) it.onStartOff(triggeredBySetOnline, bundle) else it.onEndOff(triggeredBySetOnline, bundle)
        }
    }
}
