/*
 * Supplies the marketing fragment with an RPC service for the marketing interface, built from the
 * fragment's context against a fixed base address.
 */
package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.SignMarketingService
import com.didichuxing.foundation.rpc.RpcServiceFactory

class MServiceLambda(private val fragment: SignMarketingInfoFragment) : () -> SignMarketingService {
    override fun invoke(): SignMarketingService {
        // Every invoke constructs a fresh factory from the current context.
        return RpcServiceFactory(fragment.context).create(SignMarketingService::class.java,
            "https://common.payment.example")
    }
}
