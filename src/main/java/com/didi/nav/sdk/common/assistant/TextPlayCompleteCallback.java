/*
 * Completion callback for ordinary text playback. It logs, posts a TTS-complete event on the
 * default EventBus, then asks the manager to move the given view to the stored state.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.event.TtsPlayCompleteEvent;
import com.didi.map.sdk.assistant.ui.VoiceTtsCallback;
import com.didi.nav.sdk.common.tts.VoiceCallback;
import com.didi.nav.sdk.common.util.DebugLogger;

import org.greenrobot.eventbus.EventBus;

final class TextPlayCompleteCallback implements VoiceCallback {
    final VoiceTtsCallback voiceView;
    final int state;

    TextPlayCompleteCallback(VoiceTtsCallback voiceView, int state) {
        this.voiceView = voiceView;
        this.state = state;
    }

    @Override
    public void onDone() {
        DebugLogger.debug("voas_ActionExecutor", "playText onPlayComplete");
        EventBus.getDefault().post(new TtsPlayCompleteEvent());
        // The view and state were captured at construction, so the update targets the view that
        // played the text even if pages changed meanwhile.
        VoiceAssistManager.getInstance().updateGivenView(this.voiceView, this.state);
    }
}
