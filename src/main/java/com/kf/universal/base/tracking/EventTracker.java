/*
 * Sends analytics events through OmegaSDK, adding order details from the current pay params when
 * any are held.
 */
package com.kf.universal.base.tracking;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        UniversalPayParams payParams = PayParamsHolder.INSTANCE.getPayParams();
        if (payParams != null) {
            // Without pay params the map goes out unchanged, even as null. With them, a null map
            // is replaced and the caller's own map is changed in place; these five keys overwrite
            // any caller values.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(TrackingConstants.ParamKeys.BUSINESS_ID, payParams.bid);
            params.put(TrackingConstants.ParamKeys.ORDER_ID, payParams.oid);
            params.put(TrackingConstants.ParamKeys.ORDER_STATUS, payParams.orderStatus);
            params.put(TrackingConstants.ParamKeys.CARLEVEL, payParams.carLevel);
            // source becomes 1 for a prepay order, otherwise the pay params' own source.
            params.put(TrackingConstants.ParamKeys.SOURCE, payParams.isPrepay ? 1 : payParams.source);
        }
        OmegaSDK.trackEvent(eventName, params);

    }
}
