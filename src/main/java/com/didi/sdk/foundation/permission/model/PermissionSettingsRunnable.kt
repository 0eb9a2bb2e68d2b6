package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * Like PermissionRequestRunnable, but for any PermissionOwner; a null callback is passed through.
 */
internal class PermissionSettingsRunnable(
    private val owner: PermissionOwner,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val callback: PermissionServiceProvider.RequestCallback?
): Runnable {

    override fun run() {
        owner.requestPermission(activity, permission, callback)
    }
}
