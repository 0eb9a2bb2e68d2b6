/*
 * Binds an activity, permission and callback to a RecordPermission; when the task runs it first
 * sends a report, then passes the stored values to handleRequestResult.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * Deferred request handling, posted as a Runnable
 */
internal class RecordPermissionRequestTask(private val recordPermission: RecordPermission,
                                           private val activity: FragmentActivity,
                                   private val permission: PermissionServiceProvider.Permission,
                                   private val callback: PermissionServiceProvider.RequestCallback) : Runnable {
    override fun run() {
        // The report comes first, so it is sent on every run even if result handling later throws.
        RecordPermission.report(7, "4")
        recordPermission.handleRequestResult(activity, permission, callback)
    }
}
