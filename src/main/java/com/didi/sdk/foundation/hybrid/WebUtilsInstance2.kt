package com.didi.sdk.foundation.hybrid

/**
 * Each invoke builds a new WebUtils, so callers never share an instance.
 */
object WebUtilsInstance2 : () -> WebUtils {
    override fun invoke(): WebUtils = WebUtils()
}
