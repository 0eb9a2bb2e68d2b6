/*
 * Describes the microphone permission for scene 1, checked by RecordPermission; it is compulsive,
 * not checked on page start, and shares request code 4 with RecordStartPermission.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class RecordListeningPermission : PermissionServiceProvider.Permission {
    override fun getScene() = 1
    override fun getString() = Manifest.permission.RECORD_AUDIO
    override fun getCheckerClz() = RecordPermission::class.java
    override fun isCompulsive() = true
    override fun checkOnPageStarted() = false
    override fun getRequestCode() = 4
    override fun getDesc() = "麦克风"
}
