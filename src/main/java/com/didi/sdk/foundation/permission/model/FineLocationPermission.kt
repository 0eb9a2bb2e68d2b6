/*
 * Describes the fine-location runtime permission for the permission service. It returns the
 * manifest permission string, request code 1, a description and LocationChecker as its checker
 * class, and its flags make it non-compulsive, in scene 0 and not checked on page start.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * The internal constructor means only code in this module can create instances.
 */
class FineLocationPermission internal constructor()  : PermissionServiceProvider.Permission {
    override fun getString(): String {
        return Manifest.permission.ACCESS_FINE_LOCATION
    }

    override fun getRequestCode(): Int = 1

    override fun getDesc(): String = "\u5b9a\u4f4d"


    /**
     * 获取权限检查类
     */
    override fun getCheckerClz(): Class<LocationChecker> {
        return LocationChecker::class.java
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
