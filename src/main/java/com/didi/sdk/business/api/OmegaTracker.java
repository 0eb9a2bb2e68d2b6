package com.didi.sdk.business.api;

import android.app.Activity;
import android.util.Log;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** Analytics: events and errors go to the analytics SDK (Omega). */
public final class OmegaTracker {
    private static final OmegaTracker INSTANCE = new OmegaTracker();

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        OmegaSDK.trackEvent(eventId, params == null ? null : new HashMap<String, Object>(params));
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    /** Tracks an error as the event "error" with its tag and the throwable's stack trace. */
    public void trackError(String tag, Throwable throwable) {
        Map<String, Object> params = new HashMap<>();
        params.put("tag", tag);
        params.put("stack", Log.getStackTraceString(throwable));
        OmegaSDK.trackEvent("error", params);
    }

    /** Tracks that a page was opened (the event "page_open" with the activity's class name). */
    public void register(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", activity.getClass().getName());
        OmegaSDK.trackEvent("page_open", params);
    }
}
