/*
 * Creates PreferenceKVStorage instances that all share one application Context. The companion's
 * init stores that context and initializes MMKV. It must run before create, or reading the
 * lateinit context throws.
 */
package com.didi.sdk.foundation.storage

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class PreferenceKVStorageFactory : KVStorageFactoryI {

    override fun create(name: String): KVStorage {
        // Every storage gets the same context; only the name differs between instances.
        return PreferenceKVStorage(name, mContext)
    }

    companion object {
        private var mInit = false
        private lateinit var mContext: Context

        @JvmStatic
        fun init(appContext: Application) {
            // Only the first call takes effect. Later calls keep the first context and skip MMKV
            // setup.
            if (!mInit) {
                mInit = true
                mContext = appContext.applicationContext
                MMKV.initialize(appContext).also {
                    // Logs whatever MMKV.initialize returned.
                    StorageLogger.log("PreferenceKVStorageFactory mmkv init: $it")
                }
            }
        }
    }
}
