/*
 * Delays a permission request until run. It then hands the stored activity, permission and
 * nullable callback to PermissionHandler.requestPermission, which makes it usable as a dialog
 * button action.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class PermissionRequestRunnable(
    private val handler: PermissionHandler,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val callback: PermissionServiceProvider.RequestCallback?
): Runnable{

    override fun run() {
        handler.requestPermission(activity, permission, callback)
    }

}
