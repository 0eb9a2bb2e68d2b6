/*
 * Builds an analytics event by collecting string fields into a fresh map, and hands name and map
 * to OmegaSDK only when report is called; nothing is sent before.
 */
package com.didi.nav.sdk.common.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks one analytics event with its fields: event(name).put(key, value)...report().
 */
public class EventTracker {
    public static Builder event(String name) {
        return new Builder(name);
    }

    public static class Builder {
        private final String name;
        private final Map<String, Object> params = new HashMap<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder put(String key, String value) {
            // A repeated key keeps its last value.
            params.put(key, value);
            return this;
        }

        public void report() {
            OmegaSDK.trackEvent(name, params);
        }
    }
}
