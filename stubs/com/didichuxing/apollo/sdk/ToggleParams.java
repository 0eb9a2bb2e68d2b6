/*
 * Stand-in for the remote-config SDK's toggle parameters (see Apollo): typed reads with defaults.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public class ToggleParams {
    private final JSONObject values;

    ToggleParams(JSONObject values) {
        this.values = values;
    }

    /** The parameter as the default's type (Integer, Long, Double, Boolean, String), or the default when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value = values.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(values.optInt(key, (Integer) defaultValue));
        }
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(values.optLong(key, (Long) defaultValue));
        }
        if (defaultValue instanceof Double) {
            return (T) Double.valueOf(values.optDouble(key, (Double) defaultValue));
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(values.optBoolean(key, (Boolean) defaultValue));
        }
        if (defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        return (T) value;
    }

    public <T> T getParam(String key, T defaultValue) {
        return getValue(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getValue(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }
}
