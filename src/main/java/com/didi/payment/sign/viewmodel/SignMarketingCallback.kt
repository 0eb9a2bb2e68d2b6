/*
 * Receives the raw marketing RPC reply as a JSON string, parses it with the view model's shared
 * Gson and forwards only successful responses.
 */
package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

class SignMarketingCallback(private val viewModel: SignMarketingViewModel, private val callback: (SignMarketingResponse) -> Unit) :
    RpcService.Callback<String> {
    override fun onSuccess(result: String?) {
        parseResponse(result)
    }

    /**
     * An IO failure never reaches the callback.
     */
    override fun onFailure(e: IOException?) {
    }

    fun parseResponse(s: String?) {
        try {
            val response = viewModel.mGson.fromJson(s, SignMarketingResponse::class.java)
            response?.let {
                // errNo 0 marks success; any other code, a null parse result or a thrown exception
                // skips the callback.
                if (it.errNo == 0) {
                    callback.invoke(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
