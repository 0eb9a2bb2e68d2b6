/*
 * Builds a DynamicConfig from the application, attaches this package's bridge, module and service
 * delegates, and passes the result to DynamicManager.init.
 */
package com.peltelin.driver.dynamic

import android.app.Application
import com.lorretro.libdynamic.DynamicConfig
import com.lorretro.libdynamic.DynamicManager

object KfDynamicHelper {

    fun init(app: Application) {
        DynamicManager.init(DynamicConfig.Builder(app).setBridgeDelegate(BridgeDelegate())
                .setModuleDelegate(DynamicModuleDelegate())
                .setServiceDelegate(DynamicServiceDelegate())
                .build())
    }
}
