/*
 * Adds start and end POIs and a flag for whether the selector is showing to the order info that
 * the IM and order APIs already require.
 */
package com.didi.sdk.business.api.orderselector.provider;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderServiceApi;

public interface OrderSelectorLocationProvider extends IMServiceProvider.IMOrderInfo, OrderServiceApi.OrderInfo {

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    boolean isSelectorShown();
}
