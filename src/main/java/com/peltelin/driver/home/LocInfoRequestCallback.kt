/*
 * Handles the location-info request result: on success it passes the response data to the
 * handler's location callback, and on every outcome it posts a sticky refresh event with false for
 * the location refresh button.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeLocNetResponse
import org.greenrobot.eventbus.EventBus

/**
 * 定位信息回调
 */
class LocInfoRequestCallback(
    private val handler: HomeRepository.RequestHandler,
    success: ((HomeLocNetResponse) -> Unit)?,
    failure: ((BaseNetResponse) -> Unit)?
) : HomeRepository.InnerCallback<HomeLocNetResponse>(success, failure) {

    override fun onResponseSuccess(response: HomeLocNetResponse) {
        handler.getLocInfoCallback().onSuccess(response.data)
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.RefreshEvent(false))
    }

    /**
     * The error and failure paths skip the handler's callback and only post the sticky event.
     */
    override fun onResponseError(response: HomeLocNetResponse?) {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.RefreshEvent(false))
    }

    override fun onFail(response: BaseNetResponse?) {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.RefreshEvent(false))
    }
}
