/*
 * Describes the CAMERA permission for CameraPermission.SCENE_SCAN_CODE; getCheckerClz routes it to
 * CameraPermission, and it is not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/** The CAMERA permission for scene 2 of CameraPermission. */
class ScanCodePermission : PermissionServiceProvider.Permission {
    override fun getScene() = CameraPermission.SCENE_SCAN_CODE
    override fun getString() = Manifest.permission.CAMERA
    override fun getCheckerClz() = CameraPermission::class.java
    override fun isCompulsive() = false
    /**
     * Same request code as H5TakePicPermission, so both use the fragment tag permission_3.
     */
    override fun getRequestCode() = 3
    override fun getDesc() = "相机"
    override fun checkOnPageStarted() = false
}
