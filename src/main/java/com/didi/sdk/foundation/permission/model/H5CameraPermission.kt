package com.didi.sdk.foundation.permission.model

/** The camera permission a web page asks for (granted or denied, as the system answers). */
class H5CameraPermission : AbsPermission()
