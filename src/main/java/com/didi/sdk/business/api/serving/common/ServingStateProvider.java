/*
 * Gives read-only access to the current serving order's state, extending the IM and order info
 * contracts. Boolean queries cover each phase, from waiting through pickup, payment and
 * evaluation. Accessors return the order's ids, status, POIs and a ServingCheck. getBusinessId and
 * getProductId are declared again with @Override, so this single contract satisfies both parent
 * interfaces.
 */
package com.didi.sdk.business.api.serving.common;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderServiceApi;

public interface ServingStateProvider extends IMServiceProvider.IMOrderInfo, OrderServiceApi.OrderInfo {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;


    @Override
    int getBusinessId();

    int getServiceLevel();

    int getOrderStatus();

    String getOrderId();

    boolean isWaitingForDriver();

    boolean isDriverArrived();

    boolean isInService();

    boolean isCarpool();

    boolean isAirport();


    boolean isPickedUp();

    boolean isPaid();

    boolean isTimeout();

    boolean isOverdue();

    boolean isCancelable();

    boolean isRefundable();

    boolean isEvaluated();

    boolean isServingActive();

    boolean isPaymentPending();
    
    boolean isOrderCanceled();

    boolean isReassigned();

    boolean isInitialized();

    MapServiceProvider.Poi getOriginPoi();

    MapServiceProvider.Poi getDestinationPoi();

    ServingCheck getCheckResult();

    @Override
    int getProductId();

    /**
     * Pairs an enabled flag with a timeout in milliseconds.
     */
    interface ServingCheck {

        boolean isEnabled();

        long getTimeoutMillis();
    }
}
