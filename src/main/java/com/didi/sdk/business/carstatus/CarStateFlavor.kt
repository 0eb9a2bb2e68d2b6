/*
 * Applies a get-online-status response to the shared CarStateManager. Only a non-null response
 * with errno 0 and non-null data is used; otherwise null is returned and nothing changes. A
 * needOffline of 1 forces an offline update; otherwise isOnline sets the state and a broadcast
 * follows.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.OnlineStateConfig
import com.didi.sdk.foundation.tools.BroadcastSender

class CarStateFlavor {
    companion object {

        @JvmStatic
        fun handleGetOnlineResponse(resp: OnlineStateServiceProvider.GetOnlineStatusResponse?): Any? {
            return resp?.takeIf { it.errno == 0 }?.data?.run {
                val carStateMgr = CarStateManager.getInstance()
                if (needOffline == 1) {
                    // 强制下线
                    carStateMgr.updateStatus(
                            false,
                            3,
                            99,
                            true,
                            false,
                            false)
                } else {
                    carStateMgr.updateStatus(isOnline == 1)
                    // isStartOff is read after updateStatus, so the interval and the broadcast
                    // action both follow the state that was just set.
                    OnlineStateConfig.getInstance().setCheckInterval(if (carStateMgr.isStartOff) 9999 else OnlineStateConfig.DEFAULT_CHECK_INTERVAL)
                    BroadcastSender.sendBroadcast(if (carStateMgr.isStartOff) "action_start_off_success" else "action_car_status_off") {
                        it.putExtra(
                                "recordProtocolFlag", isRecordPermission
                        )
                    }
                }
            }
        }
    }
}
