package com.didi.sdk.business.api;

import com.didi.sdk.business.api.serving.ServingService;

/** Runs the serving of the current order. */
public final class OrderServingManager {
    private static final OrderServingManager INSTANCE = new OrderServingManager();

    public static OrderServingManager getInstance() {
        return INSTANCE;
    }

    /** Stops serving: the current order's serving state is dropped. */
    public void stop() {
        ServingService.getInstance().getOrderCache().setServingState(null);
    }
}
