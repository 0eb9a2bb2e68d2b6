/*
 * Implements the SD-card permission on top of AbsPermission and serves one shared instance through
 * get(). Showing the request description displays nothing here. It goes straight to
 * handlePermissionGranted with PermissionDefaults' callback and permission, so that default
 * callback is told of a grant. A denial is reported to the caller's callback, and then a dialog
 * offers to retry the request.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionDefaults
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R

class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {

    /**
     * Each call builds a new OnScanQrCodePermission, and no instance is cached; getOnH5TakePic
     * works the same way.
     */
    override fun getOnScanQrCode(): PermissionServiceProvider.Permission {
        return OnScanQrCodePermission()
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return OnH5TakePicPermission()
    }

    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        val callback = PermissionDefaults.getDefaultCallback()
        val defaultPermission = PermissionDefaults.getDefaultPermission()
        handlePermissionGranted(activity, callback, defaultPermission)
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionDenied(permission)
        // The denial reaches the callback before the dialog appears. Choosing the go-open button
        // calls requestPermission again on this instance with the same activity, permission and
        // callback. The not-open button has no action passed here.
        showPermissionDialog(
            activity,
            PermissionDefaults.getDefaultDescTitle(),
            PermissionDefaults.getDefaultDescContent(),
            PermissionStrings.getString(R.string.not_open),
            positiveText = PermissionStrings.getString(R.string.go_open),
            positiveAction = PermissionRequestRunnable(this, activity, permission, callback)
        )

    }

    companion object {
        /**
         * Created on the first get() call. Kotlin's default lazy is synchronized, so concurrent
         * first calls still receive one shared instance.
         */
        private val instance by lazy { SdCardPermission() }

        @JvmStatic
        fun get(): SdCardPermission = instance

        const val SCENE_SAVE_IMAGE = 0
        const val SCENE_SCAN_QR_CODE = 1
    }
}
