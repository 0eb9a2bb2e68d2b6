/*
 * Describes the microphone permission for scene 2, checked by RecordPermission; unlike
 * RecordListeningPermission it is checked when a page starts, with the same compulsive flag and
 * request code 4.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class RecordStartPermission : PermissionServiceProvider.Permission {
    override fun getScene() = 2
    override fun getString() = Manifest.permission.RECORD_AUDIO
    override fun getCheckerClz() = RecordPermission::class.java
    override fun isCompulsive() = true
    override fun getRequestCode() = 4
    override fun getDesc() = "麦克风"
    override fun checkOnPageStarted() = true
}
