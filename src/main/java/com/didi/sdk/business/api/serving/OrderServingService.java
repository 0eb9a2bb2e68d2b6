/*
 * Looks orders up by id in ServingService's order cache, which holds one serving state; OrderStore
 * keeps nothing and reads the cache on each call.
 */
package com.didi.sdk.business.api.serving;

import android.text.TextUtils;

import com.didi.sdk.business.api.serving.common.ServingStateProvider;

/** The orders being served, looked up by id. */
public final class OrderServingService {
    private static final OrderServingService INSTANCE = new OrderServingService();
    private final OrderStore store = new OrderStore();

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderStore getOrderStore() {
        return store;
    }

    public static final class OrderStore {
        /** The serving order with this id, or null. */
        public ServingStateProvider findOrder(String orderId) {
            ServingStateProvider state = ServingService.getInstance().getOrderCache().getServingState();
            // Null unless a state is cached and orderId is non-empty and equal to its order id, so
            // a null or empty orderId always misses.
            return state != null && !TextUtils.isEmpty(orderId) && orderId.equals(state.getOrderId()) ? state : null;
        }
    }
}
