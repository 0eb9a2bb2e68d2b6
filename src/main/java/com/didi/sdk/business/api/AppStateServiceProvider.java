package com.didi.sdk.business.api;

/** App-state contracts: whether the app is in the foreground. */
public interface AppStateServiceProvider {
    /** The app came to the foreground (an activity started with none started before). */
    int STATE_ACTIVE = 1;
    /** The app went to the background (its last started activity stopped). */
    int STATE_INACTIVE = 0;

    void addForegroundStateChangeListener(ForegroundStateChangeListener listener);

    void removeForegroundStateChangeListener(ForegroundStateChangeListener listener);

    interface ForegroundStateChangeListener {
        void onForegroundStateChanged(int state);
    }
}
