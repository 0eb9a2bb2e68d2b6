/*
 * Buffers puts and removes in one editor, created on the first write, and flushes that editor in
 * commit(). After a commit, the next write starts a new editor. Reads go straight to the backing
 * store, so buffered writes stay invisible until commit. The store type is read from Toggles once,
 * at construction. The flush mode is read on every commit.
 */
package com.didi.sdk.foundation.storage

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.tencent.mmkv.MMKV

/**
 * A named store on SharedPreferences, or on MMKV when the toggle asks for it. Writes take effect on commit():
 * at once (commit) or, when the toggle asks to optimise SharedPreferences, in the background (apply).
 */
class PreferenceKVStorage(name: String, context: Context) : KVStorage {
    private val prefs: SharedPreferences =
        if (Toggles.shouldSwitchToMMKV()) MMKV.mmkvWithID(name) else context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor? = null

    /**
     * Reuses the pending editor, so chained puts before a commit land in the same batch.
     */
    private fun edit(): SharedPreferences.Editor = editor ?: prefs.edit().also { editor = it }

    override fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    override fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    override fun contains(key: String): Boolean = prefs.contains(key)

    override fun putString(key: String, value: String?): KVStorage = apply { edit().putString(key, value) }
    override fun putInt(key: String, value: Int): KVStorage = apply { edit().putInt(key, value) }
    override fun putLong(key: String, value: Long): KVStorage = apply { edit().putLong(key, value) }
    override fun putBoolean(key: String, value: Boolean): KVStorage = apply { edit().putBoolean(key, value) }
    override fun remove(key: String): KVStorage = apply { edit().remove(key) }

    @Synchronized
    override fun commit(callback: KVStorage.Callback?) {
        // With nothing buffered, a fresh empty editor is committed, so the callback still fires.
        val pending = editor ?: prefs.edit()
        editor = null
        // apply() returns no result, so the callback reports true without knowing how the
        // background write ends.
        if (Toggles.shouldOptimizeSharedPreferences()) {
            pending.apply()
            callback?.done(true)
        } else {
            val ok = pending.commit()
            callback?.done(ok)
        }
    }
}
