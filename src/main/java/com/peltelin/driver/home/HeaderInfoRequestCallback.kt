/*
 * Ties the header request to one RequestHandler run. Constructing it raises the run's pending
 * count, and each answer or error lowers it again through done, so the run can deliver once
 * nothing is pending.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.CallbackService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.HomeResponse

/** The header request of a run; counted as pending until its answer comes. */
internal class HeaderInfoRequestCallback(private val perform: RequestHandlerPerformRequest) :
    CallbackService.RequestCallback<HomeResponse<HomePageInfo.HeaderInfo>> {

    init {
        perform.handler.pendingCount().incrementAndGet()
    }

    override fun getRequest(): NetRequest = perform.handler.headerRequest()

    override fun onReceiveResponse(id: String?, response: HomeResponse<HomePageInfo.HeaderInfo>?) {
        // Data is stored only when errno is 0 and data is present; any other answer counts as a
        // failure in done.
        val ok = response != null && response.errno == 0 && response.data != null
        if (ok) perform.handler.setHeaderInfo(response!!.data)
        perform.handler.done(!ok)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        perform.handler.done(true)
    }
}
