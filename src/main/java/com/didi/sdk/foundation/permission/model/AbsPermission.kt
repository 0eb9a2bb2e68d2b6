/*
 * Runs a permission request on a page. If the system already grants the permission,
 * handlePermissionGranted runs at once; otherwise a description dialog is shown and
 * PermissionRequestFragment asks the system. Subclasses change the outcome by overriding
 * handlePermissionGranted, handlePermissionDenied or performShowPermissionRequestDesc. Dialogs are
 * tracked per activity in one map, and show() closes a page's previous dialog before opening
 * another.
 */
package com.didi.sdk.foundation.permission.model

import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceUtils
import java.util.WeakHashMap

/**
 * Asks for a system permission: granted at once if it is; else shows why it is needed while the system asks,
 * then hands the answer to handlePermissionGranted / handlePermissionDenied. One dialog a page at a time.
 */
abstract class AbsPermission : PermissionHandler {
    /**
     * Weak keys let a destroyed activity be collected without its entry being removed; the map
     * holds at most one dialog per activity.
     */
    private val dialogs = WeakHashMap<FragmentActivity, Dialog>()

    open fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionGranted(permission)
    }

    open fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionDenied(permission)
    }

    /** Shows why the permission is needed (its description). */
    open fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showRequestDesc(
            activity,
            ResourceUtils.getString(R.string.permission_request_title),
            ResourceUtils.getString(
                R.string.permission_request_content, permission.getDesc()
            )
        )
    }

    /**
     * Uses the descriptor's getString() as the manifest permission name, for example
     * Manifest.permission.CAMERA for H5TakePicPermission.
     */
    fun isGranted(activity: FragmentActivity, permission: PermissionServiceProvider.Permission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.getString()) == PackageManager.PERMISSION_GRANTED

    /** Hands the permission's present state to handlePermissionGranted / handlePermissionDenied. */
    open fun handleRequestResult(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        // Reads the current system state rather than a result flag, so the outcome follows what
        // the system reports now.
        if (isGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
        } else {
            handlePermissionDenied(activity, callback, permission)
        }
    }

    override fun requestPermission(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        // Already granted: the callback hears at once, with no dialog and no system prompt.
        if (isGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
            return
        }
        performShowPermissionRequestDesc(activity, permission)
        // The fragment takes a non-null callback, so a null one is replaced by NO_CALLBACK, whose
        // methods do nothing.
        PermissionRequestFragment.request(
            activity, permission, AbsPermissionRequestCallback(this, activity, callback ?: NO_CALLBACK)
        )
    }

    fun dismissDialog(activity: FragmentActivity) {
        // Removing before dismissing keeps the map from holding a dialog closed here; a page with
        // no dialog is left as it is.
        dialogs.remove(activity)?.dismiss()
    }

    /** A dialog with a negative and a positive button, each running its action (if any) after the dialog closes. */
    fun showPermissionDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        negativeText: String,
        negativeAction: Runnable? = null,
        positiveText: String,
        positiveAction: Runnable?
    ) {
        val listener = DialogButtonClickListener(positiveAction, negativeAction)
        // Not cancelable, so the user must pick a button; each button first drops the dialog from
        // the map, then hands the click to the listener with BUTTON_CANCEL or BUTTON_CONFIRM and
        // that button's text.
        show(activity, AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(false)
            .setNegativeButton(negativeText) { _, which -> dialogs.remove(activity); listener.onClick(DialogServiceProvider.BUTTON_CANCEL, which, negativeText) }
            .setPositiveButton(positiveText) { _, which -> dialogs.remove(activity); listener.onClick(DialogServiceProvider.BUTTON_CONFIRM, which, positiveText) }
            .create())
    }

    /** A dialog telling why a permission is asked for, shown while the system asks. */
    fun showRequestDesc(activity: FragmentActivity, title: String, content: String) {
        // Keeps the default cancelable dialog, so back can close it; its map entry then stays
        // until the next show or dismissDialog for that page.
        show(activity, AlertDialog.Builder(activity).setTitle(title).setMessage(content).create())
    }

    private fun show(activity: FragmentActivity, dialog: Dialog) {
        // Closes the previous dialog first, even when the page is finishing and no new dialog is
        // shown.
        dismissDialog(activity)
        if (activity.isFinishing) return
        dialogs[activity] = dialog
        dialog.show()
    }

    private companion object {
        val NO_CALLBACK = object : PermissionServiceProvider.RequestCallback {
            override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {}
            override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {}
        }
    }
}
