package com.didi.sdk.tools.utils

/** Text checks (the same as StringUtils). */
object TextUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = StringUtils.isEmpty(s)
}
