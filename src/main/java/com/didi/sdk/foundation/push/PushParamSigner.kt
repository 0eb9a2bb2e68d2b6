package com.didi.sdk.foundation.push

import java.security.MessageDigest

/**
 * Signs request parameters: adds "sign", the MD5 (hex) of the parameters sorted by name as
 * "name=value&...". The server checks it the same way.
 */
object PushParamSigner {
    @JvmStatic
    fun sign(params: Map<String, Any>): Map<String, Any?> {
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return params + ("sign" to digest.joinToString("") { "%02x".format(it) })
    }
}
