/*
 * Callback for ending a trip: onTravelEnd receives the finish answer (possibly null) and
 * onOrderEndFail receives the failed response.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse

interface IOrderServingCallbacks {
    /** The answer of ending a trip. */
    interface ITripEndCallback {
        fun onTravelEnd(model: NOrderFinishResponse?)
        fun onOrderEndFail(nBaseResponse: BaseNetResponse)
    }
}
