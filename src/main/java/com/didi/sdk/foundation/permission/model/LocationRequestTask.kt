/*
 * Binds an activity, permission and callback to a LocationPermission; run passes them to its
 * handleRequestResult, so the result is handled when the task executes, not when it is built.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * Deferred request handling, posted as a Runnable
 */
internal class LocationRequestTask(private val requester: LocationPermission, private val activity: FragmentActivity,
                                   private val permission: PermissionServiceProvider.Permission,
                                   private val callback: PermissionServiceProvider.RequestCallback) : Runnable {
    override fun run() {
        requester.handleRequestResult(activity, permission, callback)
    }
}
