/*
 * Describes the read-phone-state runtime permission in the same shape as FineLocationPermission.
 * It returns the manifest permission string, request code 6, a description and PhoneInfoChecker as
 * its checker class. Its flags make it non-compulsive, in scene 0 and not checked on page start.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * The internal constructor means only code in this module can create instances.
 */
class PhoneStatePermission internal constructor() : PermissionServiceProvider.Permission {
    /**
     * 获取权限名称
     */
    override fun getString(): String {
        return Manifest.permission.READ_PHONE_STATE
    }

    /**
     * 获取请求系统权限的requestCode
     */
    override fun getRequestCode(): Int = 6

    /**
     * 获取使用权限场景描述
     */
    override fun getDesc(): String = "\u8bfb\u53d6\u8bbe\u5907\u4fe1\u606f"

    /**
     * 获取权限检查类
     */
    override fun getCheckerClz(): Class<PhoneInfoChecker> {
        return PhoneInfoChecker::class.java
    }

    /**
     * 是否强制弹窗
     */
    override fun isCompulsive(): Boolean = false

    /**
     * 权限申请场景
     */
    override fun getScene(): Int = 0

    /**
     * 是否在pageOnStart的时候检查
     */
    override fun checkOnPageStarted(): Boolean = false

}
