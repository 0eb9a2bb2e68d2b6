/*
 * Callback that reports whether signing succeeded and on which channel id.
 */
package com.didi.payment.sign.sdk.open.callback

interface SignResultListener {

    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
