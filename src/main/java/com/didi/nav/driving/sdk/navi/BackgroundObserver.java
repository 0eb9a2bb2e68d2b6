/*
 * When the presenter's page stops, reads whether the screen is interactive, logs it and closes the
 * presenter's voice assistant with a code for that screen state; starting does nothing.
 */
package com.didi.nav.driving.sdk.navi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.util.PowerStateHelper;

/**
 * Closes the voice assistant when the observed lifecycle stops.
 */
class BackgroundObserver implements LifecycleObserver {
    final SelfNaviPresenter presenter;

    BackgroundObserver(SelfNaviPresenter presenter) {
        this.presenter = presenter;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground(){
        boolean isScreenOn = PowerStateHelper.getScreenState(this.presenter.context).isScreenOn();
        DebugLogger.info("SelfNaviPresenter ",
                "onBackground isScreenOn:" + isScreenOn);

        // The manager is null until startNavigation and again after stopNavigation, so a page
        // stopped outside navigation closes nothing.
        if(this.presenter.voiceAssistManager != null){
            // Passes 1 when the screen is on and 2 when it is off.
            this.presenter.voiceAssistManager.closeVoiceAssistant(isScreenOn ? 1 : 2);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground(){
    }
}
