/*
 * Single-method callback run when signing succeeds, with no result data.
 */
package com.didi.payment.sign.sdk.sign

interface ISignResultCallback {

    fun onSignSuccess()
}
