package com.didi.sdk.tools.utils

/** String checks (the same as StringUtils). */
object StringUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = StringUtils.isEmpty(s)
}
