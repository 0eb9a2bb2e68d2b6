package com.didi.payment.sign.sdk.open.callback

/** The answer of a sign-status query: errCode 0 when the channel is signed. */
interface QueryStatusCallback {
    fun onResult(errCode: Int, errMsg: String, data: String?)
}
