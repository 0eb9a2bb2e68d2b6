/*
 * Describes the record-audio permission. It maps to Manifest.permission.RECORD_AUDIO with scene 3
 * and request code 4, and uses RecordPermission as its checker class. It is checked when a page
 * starts, it is not compulsive, and its internal constructor keeps creation inside this module.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class RecordAudioPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getScene(): Int {
        return 3
    }

    override fun getString(): String {
        return Manifest.permission.RECORD_AUDIO
    }

    override fun getDesc(): String {
        return "麦克风"
    }

    override fun getCheckerClz(): Class<RecordPermission> {
        return RecordPermission::class.java
    }

    override fun getRequestCode(): Int {
        return 4
    }

    override fun checkOnPageStarted(): Boolean {
        return true
    }

    override fun isCompulsive(): Boolean {
        return false
    }
}
