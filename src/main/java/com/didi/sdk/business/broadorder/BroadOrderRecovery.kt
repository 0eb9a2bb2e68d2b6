/*
 * Reacts to the app returning to the foreground. One second later it either re-dispatches the
 * serving order whose driver has arrived but whose card is not shown, or has
 * FlavorBroadOrderManager recover the cached order card. Other state changes are only logged.
 */
package com.didi.sdk.business.broadorder

import com.didi.sdk.business.api.ActivityStackService
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.tools.utils.ThreadUtils

class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {
    companion object {
        private const val TAG = "BroadOrderRecovery"
    }

    override fun onForegroundStateChanged(state: Int) {
        if (state == AppStateServiceProvider.STATE_ACTIVE) {
            EventTracker.getInstance().log(TAG, "onAppStatChanged to ACTIVE")
            // The check runs 1000 ms after the ACTIVE change, so it reads the serving state as it
            // is then, not as it was at the callback.
            ThreadUtils.postDelayed({
                var serving    = ServingService.getInstance()
                val cache      = serving.orderCache
                // This local shadows the state parameter: it is the cached serving state, not the
                // foreground state.
                val state      = cache.servingState
                if (null != state && state.isDriverArrived && !serving.isOrderCardShown) {
                    serving.orderDispatcher.dispatch(state.orderId)
                }else {
                    FlavorBroadOrderManager.getInstance().run {
                        // This branch also runs when there is no serving state. Recovery needs the
                        // manager to be recoverable and the current activity not to be reported as
                        // running.
                        if (this.isRecoverable && !ActivityStackService.getInstance().isActivityRunning(ContextProviderService.getInstance().currentActivity)) {
                            this.recover(cache.orderCard)
                        }
                    }
                }
            }, 1000)
        } else {
            EventTracker.getInstance().log(TAG, "onAppStatChanged to INACTIVE")
        }
    }
}
