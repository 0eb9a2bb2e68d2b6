/*
 * Integer codes for the pending, success and error states, numbered 0 to 2.
 */
package com.didi.unifylogin.status;

public class StatusCodes {
    public static final int STATE_PENDING =0;
    public static final int STATE_SUCCESS =1;
    public static final int STATE_ERROR =2;
}
