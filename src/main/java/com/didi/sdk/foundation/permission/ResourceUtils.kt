/*
 * Loads strings through the application context from ContextProviderService, so callers need no
 * Context of their own; the vararg overload formats its arguments into the resource's
 * placeholders.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ContextProviderService

/** The app's strings. */
object ResourceUtils {
    @JvmStatic
    fun getString(resId: Int): String = ContextProviderService.getInstance().getAppContext().getString(resId)

    @JvmStatic
    fun getString(resId: Int, vararg args: Any): String =
        ContextProviderService.getInstance().getAppContext().getString(resId, *args)
}

/** The same as ResourceUtils. */
typealias PermissionStrings = ResourceUtils
