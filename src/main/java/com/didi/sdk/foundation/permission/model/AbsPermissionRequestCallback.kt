/*
 * Adapts a caller's request callback for an AbsPermission: on grant or denial it first dismisses
 * the owner's dialog on the activity, then passes the outcome and the original callback back to
 * the owner.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class AbsPermissionRequestCallback(private val owner: AbsPermission,
                                          private val activity: FragmentActivity,
                                          private val callback: PermissionServiceProvider.RequestCallback)
    : PermissionServiceProvider.RequestCallback{
    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
        // Both paths dismiss first, so the dialog is closed before the owner handles the outcome.
        owner.dismissDialog(activity)
        owner.handlePermissionDenied(activity, callback, permission)
    }

    /**
     * The grant is checked again by handleRequestResult, as the request tasks do.
     */
    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        owner.dismissDialog(activity)
        owner.handleRequestResult(activity, permission, callback)
    }

}
