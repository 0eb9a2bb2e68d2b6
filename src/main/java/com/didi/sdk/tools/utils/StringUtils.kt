/*
 * isEmpty is true for null and for zero-length text. Whitespace counts as content.
 */
package com.didi.sdk.tools.utils

/** String checks. */
object StringUtils {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
