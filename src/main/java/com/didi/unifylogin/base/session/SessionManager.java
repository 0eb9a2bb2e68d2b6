/*
 * A single instance, created lazily by the holder-class idiom, restores a saved snapshot into
 * LoginGlobals and the network restored flag. It also forwards log text to the shared Logger.
 */
package com.didi.unifylogin.base.session;

import com.didi.unifylogin.base.log.Logger;
import com.didi.unifylogin.base.net.LoginNetState;

/**
 * 管理同一业务流程中,全程不变的类
 */
public class SessionManager {

    private SessionManager() {
    }

    private static class SingletonHolder {
        private static final SessionManager INSTANCE = new SessionManager();
    }

    public static SessionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /*
        将快照中的数据设置为当前使用的数据
    */
    public void saveSnapshot(SessionSnapshot snapshot) {
        // Fields are copied as they are, so a null field in the snapshot clears that global.
        LoginGlobals.setSession(snapshot.session);
        LoginGlobals.setListener(snapshot.listener);
        LoginGlobals.setCallback(snapshot.callback);

        // restored
        LoginNetState.setRestored(snapshot.restored);
    }

    /*
        提供log接口
    */
    public void log(String log) {
        Logger.getInstance().log(log);
    }

    public void logWithLabel(String label, String log) {
        // For example, label "net" and log "ok" are logged as "net : ok".
        Logger.getInstance().log(label + " : " + log);
    }


}
