package com.didi.payment.sign.server

import com.didichuxing.foundation.rpc.RpcService

/** The payment server's marketing content for the sign pages; the answer is the JSON body. */
interface SignMarketingService : RpcService {
    fun request(params: HashMap<String, Any?>, callback: RpcService.Callback<String>)
}
