package com.didi.nav.sdk.common.voice;

import com.didi.nav.sdk.common.model.VoiceEvent;
import com.didi.nav.sdk.common.tts.VoiceCallback;

/**
 * What speaks for the navigation SDK: the event's text, or the sound asset at its path. The callback (may be null)
 * is called once when the speech is over, also when it fails.
 */
public interface TtsEngine {
    void speak(VoiceEvent event, VoiceCallback callback);

    void speakWithCallback(VoiceEvent event, VoiceCallback callback);
}
