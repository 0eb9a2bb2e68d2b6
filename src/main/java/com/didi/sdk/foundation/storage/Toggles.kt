/*
 * Reads two remote Apollo toggles that steer storage. One chooses MMKV over SharedPreferences; the
 * other is the preferences-optimization switch. Each check returns false when the toggle is
 * missing or not allowed, so plain SharedPreferences stays the default.
 */
package com.didi.sdk.foundation.storage

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.Toggle

internal class Toggles {

    companion object {
        // 是否将sp替换成mmkv,false：使用sp存储，true：使用mmkv
        private const val KFDRIVER_STORAGE_SWITCH_TO_MMKV =
            "kfdriver_storage_switch_to_mmkv"

        /**
         * Key read only by shouldOptimizeSharedPreferences.
         */
        private const val KFDRIVER_PREFERENCES_OPTIMIZATION =
            "kfdriver_preferences_optimization"

        internal fun shouldSwitchToMMKV(): Boolean {
            // 防止因为apollo获取不到而为null的情况，做一下处理
            val toggle: Toggle? = Apollo.getToggle(KFDRIVER_STORAGE_SWITCH_TO_MMKV, false)
            // A null toggle falls back to false, the same as allow() returning false.
            return toggle?.allow() ?: false
        }

        internal fun shouldOptimizeSharedPreferences(): Boolean {
            // Same null-to-false handling as shouldSwitchToMMKV, done in one expression.
            return Apollo.getToggle(KFDRIVER_PREFERENCES_OPTIMIZATION, false)?.allow() ?: false
        }

    }

}
