/*
 * Stand-in for the remote-config SDK (Apollo): toggles are read from local settings, the SharedPreferences file
 * "apollo_toggles", where each key is a toggle's name and its value the toggle as JSON:
 * {"allow": true, "params": {"name": value, ...}}. A toggle that is not set is off.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Apollo {
    public static final String PREFERENCES = "apollo_toggles";
    private static SharedPreferences settings;

    public static void init(Context context) {
        settings = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** The toggle's local setting; when it has none, a toggle that is on exactly when defaultAllow is. */
    public static Toggle getToggle(String name, boolean defaultAllow) {
        String json = settings == null ? null : settings.getString(name, null);
        if (json == null) {
            return new Toggle(name, defaultAllow, new JSONObject());
        }
        try {
            JSONObject toggle = new JSONObject(json);
            JSONObject params = toggle.optJSONObject("params");
            return new Toggle(name, toggle.optBoolean("allow"), params == null ? new JSONObject() : params);
        } catch (JSONException e) {
            return new Toggle(name, false, new JSONObject());
        }
    }
}
