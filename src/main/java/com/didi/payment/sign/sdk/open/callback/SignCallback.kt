package com.didi.payment.sign.sdk.open.callback

/** What the sign SDK reports while it signs a pay channel's agreement. */
interface SignCallback {
    /** The SDK starts pulling up the signing page. */
    fun onPullStart()

    /** errCode 0: signed; errMsg says why not; data is the SDK's result data. */
    fun onResult(errCode: Int, errMsg: String, data: String?)

    /** The SDK hands real signing to the UI. */
    fun onRealSign()
}
