/*
 * Integer order-state codes, plus a 2011 code that ServingResultCode also defines.
 */
package com.didi.sdk.business.api.serving.common;

public interface ServingStatus {

    int STATE_PENDING_12 = 12;

    int STATE_PAIR_2 = 2;

    int STATE_4 = 4;

    int STATE_5 = 5;

    int STATE_7 = 7;

    int STATE_8 = 8;

    int STATE_1 = 1;

    int STATE_11 = 11;

    int CODE_2011 = 2011;

}
