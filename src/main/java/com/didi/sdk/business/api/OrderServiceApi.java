/*
 * Gives an order's business and product ids.
 */
package com.didi.sdk.business.api;

/** Order contracts. */
public interface OrderServiceApi {

    interface OrderInfo {
        int getBusinessId();

        int getProductId();
    }
}
