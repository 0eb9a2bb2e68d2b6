/*
 * Describes the WRITE_EXTERNAL_STORAGE permission for SdCardPermission.SCENE_SCAN_QR_CODE;
 * getCheckerClz routes it to SdCardPermission, and it is not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/** The WRITE_EXTERNAL_STORAGE permission for scene 1 of SdCardPermission. */
class OnScanQrCodePermission : PermissionServiceProvider.Permission {
    override fun getScene() = SdCardPermission.SCENE_SCAN_QR_CODE
    override fun getString() = Manifest.permission.WRITE_EXTERNAL_STORAGE
    override fun getCheckerClz() = SdCardPermission::class.java
    override fun isCompulsive() = false
    /**
     * Shares request code 5 with OnH5TakePicPermission, so both give the fragment tag
     * permission_5.
     */
    override fun getRequestCode() = 5
    override fun getDesc() = "存储"
    override fun checkOnPageStarted() = false
}
