/*
 * Integer result codes for serving calls, plus two numeric codes.
 */
package com.didi.sdk.business.api.serving.common;

public interface ServingResultCode {

    int RESULT_OK = 1;

    int RESULT_FAIL = 2;

    int RESULT_ERROR = -2;

    int RESULT_RETRY = 4;

    int CODE_1025 = 1025;

    int CODE_2011 = 2011;

}
