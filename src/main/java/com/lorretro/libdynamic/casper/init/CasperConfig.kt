/*
 * Mutable holder for Casper host, feed extensions (default empty map) and HTTP delegate (default
 * null).
 */
package com.lorretro.libdynamic.casper.init

import com.lorretro.libdynamic.net.DynamicNet.CasperHttpDelegate

class CasperConfig @JvmOverloads constructor(
        var casperHost: String,
        var casperFeedExtensions: MutableMap<String, Any?>? = mutableMapOf(),
        var casperHttpDelegate: CasperHttpDelegate? = null
){
    /**
     * New instance sharing the same extensions map reference.
     */
    fun build(): CasperConfig{
        return CasperConfig(
                casperHost,
                casperFeedExtensions,
                casperHttpDelegate
        )
    }
}
