/*
 * Stops a home request handler's work when invoked: it flags the handler cancelled, drops its
 * callback and cancels its four network requests through NetClient.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.NetClient

internal class RequestHandlerCancel(private val handler: HomeRepository.RequestHandler) : Function0<Unit> {

    override fun invoke() {
        cancelRequests()
    }

    private fun cancelRequests() {
        // Only the first call acts, because later calls find the flag already set and do nothing.
        if (!handler.cancelled().get()) {
            handler.cancelled().set(true)
            handler.attachCallback(null)
            NetClient.getInstance().cancel(handler.headerRequest())
            NetClient.getInstance().cancel(handler.locRequest())
            NetClient.getInstance().cancel(handler.hotMapRequest())
            NetClient.getInstance().cancel(handler.rewardRequest())
        }
    }
}
