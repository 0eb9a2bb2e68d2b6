package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider

/** Tells the callback that the permission stays denied. */
internal class PermissionDeniedRunnable(
    private val callback: PermissionServiceProvider.RequestCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {
    override fun run() {
        callback?.onPermissionDenied(permission)
    }
}
