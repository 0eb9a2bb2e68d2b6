/*
 * Holds one session's state; SessionManager.saveSnapshot copies all four fields into the globals
 * and the network state.
 */
package com.didi.unifylogin.base.session;

import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginSession;
import com.didi.unifylogin.base.net.SessionCallback;

/**
 * 一次Session快照,用于恢复
 */
public class SessionSnapshot {

    //是否是恢复
    public boolean restored = false;

    public LoginSession session;

    public LogListener listener;

    public SessionCallback callback;
}
