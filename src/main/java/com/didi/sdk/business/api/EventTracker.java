package com.didi.sdk.business.api;

import android.util.Log;

/** The program's event log: log lines (logcat, tag "EventTracker") and tracked events (through OmegaTracker). */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    public void log(String msg) {
        Log.i(TAG, msg);
    }

    public void logError(String msg) {
        Log.e(TAG, msg);
    }

    public void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
        OmegaTracker.getInstance().trackError(msg, throwable);
    }

    public void error(String tag, String msg, Throwable throwable) {
        error(tag + " " + msg, throwable);
    }

    public void trackEvent(String eventId) {
        OmegaTracker.getInstance().trackEvent(eventId, null);
    }
}
