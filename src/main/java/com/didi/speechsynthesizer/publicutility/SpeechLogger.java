/*
 * Static helpers that send each message to Android logcat at verbose, debug, warning or error
 * level under one shared tag; the private constructor blocks instances.
 */
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

/** Log lines of the speech players. */
public final class SpeechLogger {
    private static final String TAG = "SpeechSynthesizer";

    private SpeechLogger() {
    }

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logW(String msg) {
        Log.w(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
