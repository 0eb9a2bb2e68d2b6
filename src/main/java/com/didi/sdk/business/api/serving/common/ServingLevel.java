/*
 * Integer service-level codes for none, driver and passenger.
 */
package com.didi.sdk.business.api.serving.common;

public interface ServingLevel {

    int LEVEL_NONE = 0;

    int LEVEL_DRIVER = 1;

    int LEVEL_PASSENGER = 2;

}
