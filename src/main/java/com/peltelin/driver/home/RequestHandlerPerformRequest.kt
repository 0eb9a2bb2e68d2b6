package com.peltelin.driver.home

import com.didi.sdk.business.api.CallbackService

internal class RequestHandlerPerformRequest(private val handler: HomeRepository.RequestHandler) : Function0<Unit> {

    override fun invoke() {
        performRequest()
    }

    // Each state flag selects a request; a request that was not started has its flags updated instead of being counted.
    private fun performRequest() {
        // The count restarts at zero on each run, so counts from an earlier run never carry over.
        handler.pendingCount().set(0)
        // States 2 and 4 share the loc request; if either is set without loc info, both flags are
        // added again.
        if (handler.hasState(2) || handler.hasState(4)) {
            handler.setLocInfo(handler.locInfo()?.let {
                handler.pendingCount().incrementAndGet()
                it
            } ?: run {
                handler.addState(2)
                handler.addState(4)
                Unit
            })
        }
        if (handler.hasState(8)) {
            // This request goes through the callback service and is never added to pendingCount
            // here.
            CallbackService.getInstance().request(PerformRequestCallback(this))
        }
        if (handler.hasState(32)) {
            handler.setHotMapInfo(handler.hotMapInfo()?.let {
                handler.pendingCount().incrementAndGet()
                it
            } ?: run {
                handler.addState(32)
                Unit
            })
        }
        if (handler.hasState(512)) {
            handler.setRewardInfo(handler.rewardInfo()?.let {
                handler.pendingCount().incrementAndGet()
                it
            } ?: run {
                handler.addState(512)
                Unit
            })
        }
        if (handler.hasState(64)) {
            // Runs last, after every other selected request has been started or had its flags
            // updated.
            handler.finish()
        }
    }
}
