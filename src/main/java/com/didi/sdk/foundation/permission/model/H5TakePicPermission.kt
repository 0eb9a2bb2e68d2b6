/*
 * Describes the CAMERA permission for CameraPermission.SCENE_H5_TAKE_PIC; getCheckerClz routes it
 * to CameraPermission, and it is not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/** The CAMERA permission for scene 1 of CameraPermission. */
class H5TakePicPermission : PermissionServiceProvider.Permission {
    override fun getScene() = CameraPermission.SCENE_H5_TAKE_PIC
    override fun getString() = Manifest.permission.CAMERA
    override fun getCheckerClz() = CameraPermission::class.java
    override fun isCompulsive() = false
    /**
     * Same request code as ScanCodePermission, so both use the fragment tag permission_3.
     */
    override fun getRequestCode() = 3
    override fun getDesc() = "相机"
    override fun checkOnPageStarted() = false
}
