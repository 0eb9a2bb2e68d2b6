/*
 * Adapts a PlayDoneListener to VoiceCallback: when playback reports done, onDone logs and then
 * calls the listener's onPlayDone.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.PlayDoneListener;
import com.didi.nav.sdk.common.utils.DebugLogger;
import com.didi.nav.sdk.common.tts.VoiceCallback;

class PlayDoneCallback implements VoiceCallback {
    final VoiceAssistManager voiceAssistManager;
    final PlayDoneListener callback;

    PlayDoneCallback(VoiceAssistManager voiceAssistManager, PlayDoneListener callback) {
        this.voiceAssistManager = voiceAssistManager;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        DebugLogger.debug("voas_VoiceManager", "playDone.playDone()");
        // The listener is called with no null check, so the constructor must receive a non-null
        // listener.
        callback.onPlayDone();
    }
}
