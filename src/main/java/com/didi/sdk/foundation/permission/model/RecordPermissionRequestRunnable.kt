/*
 * When run, it first reports event 6 with value "4" through RecordPermission.report. Only after
 * that does it ask the given RecordPermission to request the permission with the stored activity
 * and nullable callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class RecordPermissionRequestRunnable(
    private val recordPermission: RecordPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val callback: PermissionServiceProvider.RequestCallback?
): Runnable {
    override fun run() {
        RecordPermission.report(6, "4")
        recordPermission.requestPermission(activity, permission, callback)
    }

}
