/*
 * Reads the camera permission's denied-dialog and request-dialog titles and contents from string
 * resources through ResourceUtils, loading the text again on every call.
 */
package com.didi.sdk.foundation.permission

/** Texts of the camera permission's dialogs. */
object PermissionTexts {
    @JvmStatic
    fun cameraDeniedTitle() = ResourceUtils.getString(R.string.permission_camera_denied_title)

    @JvmStatic
    fun cameraDeniedContent() = ResourceUtils.getString(R.string.permission_camera_denied_content)

    @JvmStatic
    fun cameraRequestTitle() = ResourceUtils.getString(R.string.permission_camera_request_title)

    @JvmStatic
    fun cameraRequestContent() = ResourceUtils.getString(R.string.permission_camera_request_content)
}
