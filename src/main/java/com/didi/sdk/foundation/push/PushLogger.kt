package com.didi.sdk.foundation.push

import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.push.PushClient

/** Push settings and log lines. */
object PushLogger {
    const val KEY_PUSH_HOST = "push_host"
    const val DEFAULT_HOST = "127.0.0.1:8080"

    /** The push server's host ("host[:port]"): the setting "push_host" of RequestEnvService's file, by default this machine. */
    @JvmStatic
    fun host(): String = ContextProviderService.getInstance().getAppContext()
        .getSharedPreferences(RequestEnvService.PREFERENCES, Context.MODE_PRIVATE)
        .getString(KEY_PUSH_HOST, DEFAULT_HOST) ?: DEFAULT_HOST

    /** Whether the push channel has been opened. */
    @JvmStatic
    fun isPushOpen(): Boolean = PushClient.getClient().isStarted()

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e("Push", tag + msg)
    }

    object PushLog {
        @JvmStatic
        fun error(tag: String, msg: String) = logError(tag, msg)
    }
}
