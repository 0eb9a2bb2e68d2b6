package com.didi.unifylogin.base.log;

import android.util.Log;

import com.didi.unifylogin.base.session.LoginGlobals;

/** The login module's log: each line goes to logcat and to the LogListener of the current session. */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String log) {
        Log.i("UnifyLogin", log);
        LogListener listener = LoginGlobals.getListener();
        if (listener != null) {
            listener.onLog(log);
        }
    }
}
