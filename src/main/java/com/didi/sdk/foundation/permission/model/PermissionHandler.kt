package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/** Asks for a permission on a page; the callback hears how it ended. */
interface PermissionHandler {
    fun requestPermission(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    )
}

/** The same as PermissionHandler. */
typealias PermissionOwner = PermissionHandler
