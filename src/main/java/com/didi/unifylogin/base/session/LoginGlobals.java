/*
 * Holds the current session, session callback and log listener as static fields that any code can
 * read or replace. All three start null, and each setter overwrites the previous value.
 * SessionManager.saveSnapshot sets all three together from one snapshot.
 */
package com.didi.unifylogin.base.session;

import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginSession;
import com.didi.unifylogin.base.net.SessionCallback;

/**
 * 公共数据存储
 */
public class LoginGlobals {

    private static LoginSession session = null;

    private static SessionCallback callback = null;

    private static LogListener listener = null;

    public static LoginSession getSession() {
        return session;
    }

    public static void setSession(LoginSession session) {
        LoginGlobals.session = session;
    }

    public static LogListener getListener() {
        return listener;
    }

    public static void setListener(
            LogListener listener) {
        LoginGlobals.listener = listener;
    }

    public static SessionCallback getCallback() {
        return callback;
    }

    public static void setCallback(SessionCallback callback) {
        LoginGlobals.callback = callback;
    }


}
