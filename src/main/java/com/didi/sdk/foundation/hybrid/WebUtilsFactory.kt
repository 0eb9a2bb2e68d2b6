/*
 * Singleton function object that returns a new WebUtils on every call.
 */
package com.didi.sdk.foundation.hybrid

object WebUtilsFactory : () -> WebUtils {
    override fun invoke(): WebUtils = WebUtils()
}
