/*
 * Attaches a headless fragment to the page, launches the system permission prompt, and on the
 * answer removes itself and calls the callback. request() sets permission and callback before
 * launching, because the result lambda reads them.
 */
package com.didi.sdk.foundation.permission.model

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/** A page-less fragment that asks the system for one permission and passes the answer on, then leaves. */
internal class PermissionRequestFragment : Fragment() {
    private var permission: PermissionServiceProvider.Permission? = null
    private var callback: PermissionServiceProvider.RequestCallback? = null

    /**
     * Registered in a field initializer, before the fragment is created, as the Activity Result
     * API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val p = permission ?: return@registerForActivityResult
        // commitAllowingStateLoss lets the removal go through even after the page has saved its
        // state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (granted) callback?.onPermissionGranted(p) else callback?.onPermissionDenied(p)
    }

    companion object {
        fun request(
            activity: FragmentActivity,
            permission: PermissionServiceProvider.Permission,
            callback: PermissionServiceProvider.RequestCallback
        ) {
            val fragment = PermissionRequestFragment()
            fragment.permission = permission
            fragment.callback = callback
            // commitNow attaches the fragment before launch() runs; the tag is permission_ plus
            // the request code, for example permission_3.
            activity.supportFragmentManager.beginTransaction().add(fragment, "permission_" + permission.getRequestCode())
                .commitNow()
            fragment.launcher.launch(permission.getString())
        }
    }
}
