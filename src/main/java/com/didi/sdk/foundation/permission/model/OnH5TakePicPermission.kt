/*
 * Describes the WRITE_EXTERNAL_STORAGE permission for SdCardPermission.SCENE_SAVE_IMAGE;
 * getCheckerClz routes it to SdCardPermission, and it is not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/** The WRITE_EXTERNAL_STORAGE permission for scene 0 of SdCardPermission. */
class OnH5TakePicPermission : PermissionServiceProvider.Permission {
    override fun getScene() = SdCardPermission.SCENE_SAVE_IMAGE
    override fun getString() = Manifest.permission.WRITE_EXTERNAL_STORAGE
    override fun getCheckerClz() = SdCardPermission::class.java
    override fun isCompulsive() = false
    /**
     * Shares request code 5 with OnScanQrCodePermission, so both give the fragment tag
     * permission_5.
     */
    override fun getRequestCode() = 5
    override fun getDesc() = "存储"
    override fun checkOnPageStarted() = false
}
