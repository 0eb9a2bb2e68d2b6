package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceUtils

/**
 * The microphone permission for recording. A compulsive scene that is denied asks again through a dialog
 * ("turn on" asks the system again).
 */
class RecordPermission : AbsPermission() {

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        if (!permission.isCompulsive()) {
            callback?.onPermissionDenied(permission)
            return
        }
        showPermissionDialog(
            activity,
            ResourceUtils.getString(R.string.permission_request_title),
            ResourceUtils.getString(R.string.permission_request_content, permission.getDesc()),
            ResourceUtils.getString(R.string.not_open),
            PermissionDeniedRunnable(callback, permission),
            ResourceUtils.getString(R.string.go_open),
            RecordPermissionRequestRunnable(this, activity, permission, callback)
        )
    }

    companion object {
        /** Tracks a step of the recording permission's flow ("record_permission" with step and scene). */
        @JvmStatic
        fun report(step: Int, scene: String) {
            OmegaTracker.getInstance().trackEvent("record_permission", mapOf("step" to step, "scene" to scene))
        }
    }
}
