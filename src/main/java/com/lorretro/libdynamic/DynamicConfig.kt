/*
 * Immutable holder that only its Builder can create, since the constructor is private; every
 * delegate is optional and stays null unless its setter was called before build.
 */
package com.lorretro.libdynamic

import android.app.Application
import com.lorretro.libdynamic.bridge.DynamicBridge

/**
 * What the host app hands the dynamic library: its application and its delegates.
 */
class DynamicConfig private constructor(
    val application: Application,
    val bridgeDelegate: DynamicBridge.BridgeDelegate?,
    val moduleDelegate: ModuleDelegate?,
    val serviceDelegate: ServiceDelegate?,
) {
    /** The host's script modules. */
    interface ModuleDelegate

    /** The host's services. */
    interface ServiceDelegate

    class Builder(private val application: Application) {
        private var bridgeDelegate: DynamicBridge.BridgeDelegate? = null
        private var moduleDelegate: ModuleDelegate? = null
        private var serviceDelegate: ServiceDelegate? = null

        /**
         * Each setter returns the same Builder through apply, so calls chain; build can run more
         * than once, each time taking the values set so far.
         */
        fun setBridgeDelegate(delegate: DynamicBridge.BridgeDelegate?) = apply { bridgeDelegate = delegate }

        fun setModuleDelegate(delegate: ModuleDelegate?) = apply { moduleDelegate = delegate }

        fun setServiceDelegate(delegate: ServiceDelegate?) = apply { serviceDelegate = delegate }

        fun build() = DynamicConfig(application, bridgeDelegate, moduleDelegate, serviceDelegate)
    }
}
