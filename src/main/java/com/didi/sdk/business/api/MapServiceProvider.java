package com.didi.sdk.business.api;

/** Map contracts. */
public interface MapServiceProvider {

    /** A place on the map (type only: no member is called). */
    interface Poi {
    }
}
