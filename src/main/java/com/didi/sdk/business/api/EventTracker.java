/*
 * Each log line goes to logcat and to SlaveLogger under the fixed tag "EventTracker". Only error
 * also reports to OmegaTracker; logError does not.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.foundation.logger.SlaveLogger;

/**
 * The program's event log: log lines (logcat, tag "EventTracker", and the app's log file through SlaveLogger) and
 * tracked events (through OmegaTracker).
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        // The caller's tag becomes a prefix: tag "Net" and msg "timeout" log "Net timeout".
        log(tag + " " + msg);
    }

    public void log(String msg) {
        Log.i(TAG, msg);
        SlaveLogger.getInstance().log(TAG, msg, Log.INFO);
    }

    public void logError(String msg) {
        Log.e(TAG, msg);
        SlaveLogger.getInstance().log(TAG, msg, Log.ERROR);
    }

    public void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
        SlaveLogger.getInstance().log(TAG, msg, throwable, Log.ERROR);
        OmegaTracker.getInstance().trackError(msg, throwable);
    }

    public void error(String tag, String msg, Throwable throwable) {
        error(tag + " " + msg, throwable);
    }

    public void trackEvent(String eventId) {
        // The event is tracked with no params.
        OmegaTracker.getInstance().trackEvent(eventId, null);
    }
}
