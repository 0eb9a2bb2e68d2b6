/*
 * Completion callback for the text played after a network error. It logs, posts a TTS-complete
 * event on the default EventBus, and then closes the assistant.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.event.TtsPlayCompleteEvent;
import com.didi.nav.sdk.common.tts.VoiceCallback;
import com.didi.nav.sdk.common.util.DebugLogger;

import org.greenrobot.eventbus.EventBus;

final class PlayTextNetExceptionCallback implements VoiceCallback {

    PlayTextNetExceptionCallback() {
    }

    @Override
    public void onDone() {
        DebugLogger.debug("voas_ActionExecutor", "playTextNetException onPlayComplete");
        EventBus.getDefault().post(new TtsPlayCompleteEvent());
        // The close happens after the event is posted, so subscribers see completion first.
        VoiceAssistManager.getInstance().closeVoiceAssistant(3);
    }
}
