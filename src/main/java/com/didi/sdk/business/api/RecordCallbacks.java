package com.didi.sdk.business.api;

/** Recording callbacks. */
public interface RecordCallbacks {

    /** Hears the recording controller (type only: no member is called). */
    interface ControllerCallback {
    }
}
