/*
 * Integer role codes for none, driver and passenger.
 */
package com.didi.sdk.business.api.serving.common;

public interface ServingRole {

    int ROLE_NONE = 0;

    int ROLE_DRIVER = 1;

    int ROLE_PASSENGER = 2;

}
