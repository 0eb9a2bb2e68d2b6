/*
 * Extends AbsPermission so that a granted location permission is judged again by the device's GPS
 * and network switches. handlePermissionGranted runs checkSwitchState, which reports one of four
 * switch cases to a SwitchStateCheckCallback; handleSwitchState then grants for any nonzero state,
 * or shows a dialog offering the location settings.
 */
package com.didi.sdk.foundation.permission.model

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceUtils

/**
 * The location permission: once granted, the location switches decide. GPS or network on counts as granted
 * (and the city is looked up again); both off is denied, with a dialog that opens the location settings.
 */
open class LocationPermission : AbsPermission() {

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // The switch cases, not the system grant, decide from here; the caller's callback is
        // handed to the switch callback along with this handler and the page.
        checkSwitchState(activity, permission, LocationSwitchStateCallback(this, callback, activity))
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        // Shows the description through a ShowPermissionDescRunnable built from this handler, the
        // page, the scene and the descriptor, run at once on the calling thread.
        ShowPermissionDescRunnable(this, activity, permission.getScene(), permission).run()
    }

    fun checkSwitchState(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: SwitchStateCheckCallback) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Both on is tested first, so GPS on with network off reaches onGpsOnly, and GPS off with
        // network on reaches onNetworkOnly.
        when {
            gps && network -> callback.onSwitchOn(permission)
            gps -> callback.onGpsOnly(permission)
            network -> callback.onNetworkOnly(permission)
            else -> callback.onSwitchOff(permission)
        }
    }

    fun handleGranted(permission: PermissionServiceProvider.Permission) {
        LocationService.getInstance().updateCityId(null)
    }

    /** state: 2 both switches on, 1 network only, 0 off. */
    fun handleSwitchState(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission,
        state: Int
    ) {
        // Any state but 0 grants: states 1 and 2 both notify the callback and then refresh the
        // city.
        if (state != 0) {
            callback?.onPermissionGranted(permission)
            handleGranted(permission)
            return
        }
        // State 0: the negative button reports denial; the positive button only opens the system
        // location settings and does not call the callback.
        showPermissionDialog(
            activity,
            ResourceUtils.getString(R.string.permission_request_title),
            ResourceUtils.getString(R.string.permission_request_content, permission.getDesc()),
            ResourceUtils.getString(R.string.not_open),
            PermissionDeniedRunnable(callback, permission),
            ResourceUtils.getString(R.string.go_open)
        ) { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
    }

    interface SwitchStateCheckCallback {
        fun onGpsOnly(permission: PermissionServiceProvider.Permission)
        fun onSwitchOn(permission: PermissionServiceProvider.Permission)
        fun onSwitchOff(permission: PermissionServiceProvider.Permission)
        fun onNetworkOnly(permission: PermissionServiceProvider.Permission)
    }
}
