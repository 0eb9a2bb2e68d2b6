package com.didi.unifylogin.base.log;

/** Gets the login module's log lines (set through a session snapshot). */
public interface LogListener {
    void onLog(String log);
}
