package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.SdCardPermission

/** The storage permission's defaults: its description, and the callback that hears of it when no page does. */
object PermissionDefaults {
    private var defaultCallback: PermissionServiceProvider.RequestCallback? = null

    /** The callback that hears of the storage permission by default; null when nobody does. */
    @JvmStatic
    fun getDefaultCallback(): PermissionServiceProvider.RequestCallback? = defaultCallback

    @JvmStatic
    fun setDefaultCallback(callback: PermissionServiceProvider.RequestCallback?) {
        defaultCallback = callback
    }

    @JvmStatic
    fun getDefaultPermission(): PermissionServiceProvider.Permission = SdCardPermission.get().getOnH5TakePic()

    @JvmStatic
    fun getDefaultDescTitle() = ResourceUtils.getString(R.string.permission_storage_title)

    @JvmStatic
    fun getDefaultDescContent() = ResourceUtils.getString(R.string.permission_storage_content)
}
