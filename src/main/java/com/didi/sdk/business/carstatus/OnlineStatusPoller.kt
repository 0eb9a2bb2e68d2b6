/*
 * Polls in a chain: start waits one check interval, then each poll schedules the next after it is
 * skipped, fails or is answered, so the chain goes on however a poll ends. The interval is read
 * anew on each schedule.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.OnlineStateConfig
import com.didi.sdk.business.api.OnlineStateServiceProvider.GetOnlineStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils

/**
 * Polls the signed-in driver's online status at OnlineStateConfig's interval; CarStateFlavor handles each answer.
 */
object OnlineStatusPoller {
    const val API_NAME = "dGetOnlineStatus/index"

    @Volatile
    private var started = false

    @JvmStatic
    fun start() {
        // A second start returns here, so repeated calls do not begin another chain.
        if (started) return
        started = true
        schedule()
    }

    private fun schedule() = ThreadUtils.postDelayed({ poll() }, OnlineStateConfig.getInstance().checkInterval.toLong())

    private fun poll() {
        // When the driver is not signed in, no request is sent and the chain just waits another
        // interval.
        if (!DriverInfoService.getInstance().getAccessState().isAccessed()) return schedule()
        val request = NetRequest.NetRequestBuilder().apiName(API_NAME).build()
        NetClient.getInstance().execute(request, object : NetRequestCallback<GetOnlineStatusResponse> {
            override fun onReceiveError(id: String?, response: BaseNetResponse) = schedule()

            override fun onReceiveResponse(id: String?, response: GetOnlineStatusResponse?) {
                CarStateFlavor.handleGetOnlineResponse(response)
                schedule()
            }
        })
    }
}
