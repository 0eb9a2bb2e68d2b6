/*
 * Acts as a process-wide singleton that forwards order-selector calls to whatever
 * OrderSelectorServiceProvider implementation ServiceProviderLoader finds. When no implementation
 * is found, calls do nothing and getDiversionInfo returns null. Callers reach it only through
 * getInstance.
 */
package com.didi.sdk.business.api.orderselector;

import android.content.Context;

import com.didi.sdk.business.api.DiversionProvider;

public final class OrderSelectorService implements OrderSelectorServiceProvider {

    /**
     * Looked up once, when the singleton is built. It may be null, which is why every method
     * checks it.
     */
    private final OrderSelectorServiceProvider delegate = com.didichuxing.foundation.service.ServiceProviderLoader
            .load(OrderSelectorServiceProvider.class)
            .get();

    private OrderSelectorService() {
    }

    public static OrderSelectorService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void showOrderSelector(int type, Context context, String originCityId, String destCityId, String productId, String utterance) {
        if (delegate != null) {
            delegate.showOrderSelector(type, context, originCityId, destCityId, productId, utterance);
        }
    }

    @Override
    public DiversionProvider.DiversionInfo getDiversionInfo() {
        if (delegate != null) {
            return delegate.getDiversionInfo();
        }
        // Callers must handle null here, because it comes back whenever no provider was loaded.
        return null;
    }

    /**
     * The JVM initializes the holder class on the first call to getInstance, so the instance is
     * created lazily and exactly once.
     */
    private static final class SingletonHolder {

        static final OrderSelectorService INSTANCE = new OrderSelectorService();
    }
}
