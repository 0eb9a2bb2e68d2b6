/*
 * When run, it asks the DescServiceProvider singleton to show a description over the stored
 * activity. It passes along a DescDialogRunnable built from this runnable, whose owner, scene and
 * permission are public vals.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DescServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider

internal class ShowPermissionDescRunnable(
    val owner: LocationPermission,
    val activity: FragmentActivity,
    val scene: Int,
    val permission: PermissionServiceProvider.Permission
): Runnable{

    override fun run() {
        DescServiceProvider.getInstance().showDesc(activity, DescDialogRunnable(this))
    }
}
