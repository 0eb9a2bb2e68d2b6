/*
 * Offers a static isAllow check that returns false on every call.
 */
package com.didi.sdk.foundation.net.apollo

import kotlin.jvm.JvmStatic

class NetIDCApollo {
    companion object {
        @JvmStatic
        fun isAllow(): Boolean {
            return false
        }
    }
}
