package com.didi.sdk.foundation.permission.model

/** Checks and asks for the permission of the descriptors that name it (granted or denied, as the system answers). */
class PhoneInfoChecker : AbsPermission()
