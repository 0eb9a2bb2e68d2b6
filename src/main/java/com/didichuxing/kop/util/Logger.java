/*
 * Static wrappers that pass tag, message and, for errors, the throwable straight to Android's Log
 * at info, warning or error level.
 */
package com.didichuxing.kop.util;

import android.util.Log;

public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
