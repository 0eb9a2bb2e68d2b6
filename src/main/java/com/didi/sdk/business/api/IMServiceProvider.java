package com.didi.sdk.business.api;

/** Instant-message contracts. */
public interface IMServiceProvider {

    /** The order a conversation is about. */
    interface IMOrderInfo {
        int getBusinessId();

        int getProductId();
    }
}
