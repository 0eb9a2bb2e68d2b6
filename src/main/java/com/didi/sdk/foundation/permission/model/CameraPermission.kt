/*
 * Handles the camera permission within the AbsPermission flow: it supplies a permission object for
 * each camera scene and reacts to grant and denial results. A grant goes straight to the caller's
 * callback. A denial opens a two-button dialog: one button's runnable reports the denial, and the
 * other's asks for the permission again. One shared, lazily built instance is reached through
 * get().
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionTexts
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceUtils

class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {
    /**
     * Each call builds a new permission object for its scene rather than reusing a cached one.
     */
    override fun getOnFaceVerify(): PermissionServiceProvider.Permission = FaceVerifyPermission()
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission = H5TakePicPermission()
    override fun getOnScanCode(): PermissionServiceProvider.Permission = ScanCodePermission()


    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // Lets the user either keep the permission off or go and enable it
        showPermissionDialog(
            activity,
            PermissionTexts.cameraDeniedTitle(),
            PermissionTexts.cameraDeniedContent(),
            ResourceUtils.getString(R.string.not_open),
            PermissionDeniedRunnable(callback, permission),
            ResourceUtils.getString(R.string.go_open),
            PermissionRequestRunnable(this, activity, permission, callback)
        )
    }

    companion object {
        const val SCENE_FACE_VERIFY = 0
        const val SCENE_H5_TAKE_PIC = 1
        const val SCENE_SCAN_CODE = 2

        /**
         * Built on the first get() call; Kotlin's lazy is synchronized by default, so concurrent
         * first calls still share one instance.
         */
        private val instance: CameraPermission by lazy { CameraPermission() }

        @JvmStatic
        fun get(): CameraPermission {
            return instance
        }
    }


    /**
     * Shows the camera request explanation, and the same title and content serve every camera
     * scene.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showRequestDesc(
            activity,
            PermissionTexts.cameraRequestTitle(),
            PermissionTexts.cameraRequestContent()
        )
    }
}
