/*
 * Finds the handler for a permission descriptor from the class its getCheckerClz returns, and
 * passes the request on to that handler.
 */
package com.didi.sdk.foundation.permission

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.PermissionHandler
import com.didi.sdk.foundation.permission.model.SdCardPermission

/** Asks for a permission through the handler its descriptor names (getCheckerClz). */
object Permissions {
    @JvmStatic
    fun request(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        // CameraPermission and SdCardPermission come from their get(); any other class is built by
        // reflection on every call through a no-argument constructor, which throws if it has none
        // or is not a PermissionHandler.
        val handler = when (val clz = permission.getCheckerClz()) {
            CameraPermission::class.java -> CameraPermission.get()
            SdCardPermission::class.java -> SdCardPermission.get()
            else -> clz.getDeclaredConstructor().newInstance() as PermissionHandler
        }
        handler.requestPermission(activity, permission, callback)
    }
}
