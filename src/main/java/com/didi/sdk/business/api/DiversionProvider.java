package com.didi.sdk.business.api;

/** Diversion (order-selector entry) contracts. */
public interface DiversionProvider {

    /** The entry's content (type only: no member is called). */
    interface DiversionInfo {
    }
}
