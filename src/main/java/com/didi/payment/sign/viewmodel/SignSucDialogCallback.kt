/*
 * Handles the raw sign-result dialog reply: logs its arrival, parses the JSON string with the view
 * model's Gson, and invokes the callback for successful responses only.
 */
package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

class SignSucDialogCallback(private val viewModel: SignMarketingViewModel, private val callback: (SignSucDialogResponse) -> Unit) :
    RpcService.Callback<String> {
    override fun onSuccess(result: String?) {
        parseResponse(result)
    }

    /**
     * An IO failure invokes nothing.
     */
    override fun onFailure(e: IOException?) {
    }

    fun parseResponse(s: String?) {
        // Logged before parsing, so it appears even when the body cannot be used.
        LogUtil.d("SignListActivity", "requestSignSuccessDialog suc")
        try {
            val response = viewModel.mGson.fromJson(s, SignSucDialogResponse::class.java)
            response?.let {
                // Only errNo 0 reaches the callback; other codes, a null result or a parse
                // exception stop here.
                if (it.errNo == 0) {
                    callback.invoke(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
