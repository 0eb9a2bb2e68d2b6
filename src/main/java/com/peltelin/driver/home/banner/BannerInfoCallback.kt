/*
 * Handles the banner list request: errors may hide the home banner and track an event, and
 * responses show the banners unless HomeBanner's status flag is set.
 */
package com.peltelin.driver.home.banner

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.DisplayUtil
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.splash.model.BannerResponse
import com.peltelin.driver.util.EventTracker

class BannerInfoCallback : NetRequestCallback<ArrayList<BannerResponse.Data>?> {
    override fun onReceiveError(place: String?, response: BaseNetResponse) {
        val error = response.errmsg
        // The banner is hidden only when the status flag is unset, a callback exists and the top
        // activity is MainActivity.
        if (!HomeBanner.isStatus()) {
            val callback = HomeBanner.getCallback()
            if (callback != null && BaseRawActivity.getTopActivity() is MainActivity) {
                callback.hide()
            }
        }
        // The event is tracked for any error message other than the local network error string.
        if (DisplayUtil.getString(R.string.driver_sdk_local_err_network) != error) {
            EventTracker.trackEvent("d_swan_popup", 2, null)
        }
    }

    override fun onReceiveResponse(id: String?, banners: ArrayList<BannerResponse.Data>?) {
        if (HomeBanner.isStatus()) {
            return
        }

        if (banners != null) {
            // Loading is cleared and the banners are shown only when the foreground activity is
            // valid; a null list changes nothing.
            if (BusinessApi.getInstance()
                    .isActivityValid(BaseRawActivity.getForegroundActivity())
            ) {
                HomeBanner.setLoading(false)
                HomeBanner.showBanners(banners)
            }

        }
    }

}
