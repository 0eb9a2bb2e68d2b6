/*
 * Takes the result of a location switch-state check and passes it back to the LocationPermission
 * that owns it. A GPS-only result counts as granted at once. The other three results go to
 * handleSwitchState with the same activity, callback and permission, plus a state code: 2 for
 * switch on, 1 for network only and 0 for switch off.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationSwitchStateCallback internal constructor(
    private val locationPermission: LocationPermission,
    private val callback: PermissionServiceProvider.RequestCallback?,
    private val activity: FragmentActivity
): LocationPermission.SwitchStateCheckCallback{

    /**
     * The caller's callback, if not null, hears of the grant first. Then
     * locationPermission.handleGranted runs, and it runs even when the callback is null.
     */
    override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
        callback?.onPermissionGranted(permission)
        locationPermission.handleGranted(permission)
    }

    override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
        locationPermission.handleSwitchState(activity, callback, permission, 2)
    }

    override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
        locationPermission.handleSwitchState(activity, callback, permission, 0)
    }

    override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
        locationPermission.handleSwitchState(activity, callback, permission, 1)
    }

}
