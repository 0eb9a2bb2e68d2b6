/*
 * Gives the logger static access to app, directory, driver and context services. Each call fetches
 * the service singleton again and returns its value directly, with no caching.
 */
package com.didi.sdk.foundation.logger

import android.content.Context
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DirectoryService
import com.didi.sdk.business.api.DriverInfoService

/**
 * 三方依赖接口
 */
class SpiDepsApi {
    companion object {


        /**
         * if isDebuggable return true, it indicates that it is a debug version app
         */
        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfoService.getInstance().isDebug()
        }

        /**
         * The return type is inferred from DirectoryService.
         */
        @JvmStatic
        fun getExtraLogDir() = DirectoryService.getInstance().getExtraLogDir()

        /**
         * The result may be null, so callers must handle a missing user id.
         */
        @JvmStatic
        fun getUserIdAsString(): String? {
            return DriverInfoService.getInstance().getUserIdAsString()
        }

        /**
         * The result may also be null.
         */
        @JvmStatic
        fun getUserPhone(): String? {
            return DriverInfoService.getInstance().getUserPhone()
        }

        @JvmStatic
        fun getAppContext(): Context {
            return ContextProviderService.getInstance().getAppContext()
        }

        /**
         * The return type is inferred, like getExtraLogDir.
         */
        @JvmStatic
        fun getLogDir() = DirectoryService.getInstance().getLogDir()
    }
}
