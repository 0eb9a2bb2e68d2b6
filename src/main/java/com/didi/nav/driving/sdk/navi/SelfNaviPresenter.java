package com.didi.nav.driving.sdk.navi;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.didi.nav.sdk.common.assistant.AssistantController;
import com.didi.nav.sdk.common.assistant.VoiceAssistManager;
import com.didi.nav.sdk.common.util.DeviceInfo;

/**
 * The presenter of a self-driving navigation page: opens the navigation scene of the voice assistant while it
 * navigates, and closes the assistant when the page goes to the background.
 */
public class SelfNaviPresenter {
    final Context context;
    VoiceAssistManager voiceAssistManager;

    public SelfNaviPresenter(Context context, LifecycleOwner page) {
        this.context = context;
        page.getLifecycle().addObserver(new BackgroundObserver(this));
    }

    public void startNavigation(AssistantController controller) {
        voiceAssistManager = VoiceAssistManager.getInstance();
        voiceAssistManager.openSelfNavigation(controller);
        DeviceInfo.setNavigating(true);
    }

    public void stopNavigation() {
        DeviceInfo.setNavigating(false);
        if (voiceAssistManager != null) {
            voiceAssistManager.quitSelfNavigation();
            voiceAssistManager = null;
        }
    }
}
