package com.peltelin.driver.home

import com.didi.sdk.business.api.CallbackService

internal class RequestHandlerPerformRequest(val handler: HomeRepository.RequestHandler) : Function0<Unit> {

    override fun invoke() {
        performRequest()
    }

    // Each state flag selects a request; info already held is kept, else its request is sent and counted as pending.
    private fun performRequest() {
        // The count restarts at zero on each run, so counts from an earlier run never carry over.
        handler.pendingCount().set(0)
        // States 2 and 4 share the loc request; it is sent when no loc info is held.
        if (handler.hasState(2) || handler.hasState(4)) {
            handler.setLocInfo(handler.locInfo() ?: run {
                handler.send(handler.locRequest(), LocInfoRequestCallback(handler, null) { handler.done(true) })
                null
            })
        }
        if (handler.hasState(8)) {
            // This request goes through the callback service and is never added to pendingCount
            // here.
            CallbackService.getInstance().request(HeaderInfoRequestCallback(this))
        }
        if (handler.hasState(32)) {
            handler.setHotMapInfo(handler.hotMapInfo() ?: run {
                handler.send(handler.hotMapRequest(), handler.dataCallback { handler.setHotMapInfo(it) })
                null
            })
        }
        if (handler.hasState(512)) {
            handler.setRewardInfo(handler.rewardInfo() ?: run {
                handler.send(handler.rewardRequest(), handler.dataCallback { handler.setRewardInfo(it) })
                null
            })
        }
        if (handler.hasState(64)) {
            // Runs last, after every other selected request has been started or had its flags
            // updated.
            handler.finish()
        }
    }
}
