/*
 * Describes the camera permission for the face-verify scene, checked by CameraPermission; it is
 * not compulsive, is checked when a page starts, and uses request code 3.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class FaceVerifyPermission: PermissionServiceProvider.Permission {
    override fun getScene() = CameraPermission.SCENE_FACE_VERIFY
    override fun getString() = Manifest.permission.CAMERA
    override fun getCheckerClz() = CameraPermission::class.java
    override fun isCompulsive() = false

    override fun getRequestCode() = 3
    override fun getDesc() = "相机"
    override fun checkOnPageStarted() = true
}
