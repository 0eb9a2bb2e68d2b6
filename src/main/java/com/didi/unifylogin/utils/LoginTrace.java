/*
 * Collects an analytics event's params through chained add calls, where a repeated key keeps its
 * last value; send then passes the event name and the map to the tracking SDK.
 */
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** A login analytics event with its params, sent through Omega. */
public class LoginTrace {
    private final String event;
    private final Map<String, Object> params = new HashMap<>();

    public LoginTrace(String event) {
        this.event = event;
    }

    public LoginTrace add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(event, params);
    }
}
