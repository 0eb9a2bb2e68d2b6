/*
 * Defines the module name, version and Hummer namespace constants, which the Hummer setup and
 * tracking reuse. getTracker builds a new PTracker on each call from a TrackModuleInfo filled with
 * these constants.
 */
package com.didi.casper.hummermodule

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.TrackModuleInfo

const val CASPER_MODULE_VERSION = "0.4.4"
const val CASPER_MODULE_NAME = "Casper"
const val HUMMER_SDK_VERSION = "1.0.0"
const val CASPER_HUMMER_CONFIG_NAMESPACE = "CasperNamespace"

fun getTracker(): PTracker {
    return PTracker(
        TrackModuleInfo().apply {
            // SDK版本
            this.sdkVersion = CASPER_MODULE_VERSION
            // 渲染容器信息
            this.containerName = "Hummer"
            // The SDK, framework and module names all use CASPER_MODULE_NAME. sdkVersion takes the
            // module version, while frameworkVersion and moduleVersion take HUMMER_SDK_VERSION.
            this.sdkName = CASPER_MODULE_NAME
            // 开发框架名
            this.frameworkName = CASPER_MODULE_NAME
            // 开发框架版本
            this.frameworkVersion = HUMMER_SDK_VERSION
            // Core内部模块名
            this.moduleName = CASPER_MODULE_NAME
            // Core内部模块版本
            this.moduleVersion = HUMMER_SDK_VERSION
        }
    )
}
