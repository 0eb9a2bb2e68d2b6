/*
 * Static entry points that hand text to the speech engine held by TtsManager; the String overloads
 * first wrap the text in a VoiceEvent.
 */
package com.didi.nav.sdk.common.tts;

import com.didi.nav.sdk.common.assistant.VoiceAssistManager;
import com.didi.nav.sdk.common.model.VoiceEvent;
import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.util.DeviceInfo;
import com.didi.nav.sdk.common.voice.TtsManager;

public class TtsPlayer {
    private static final String TAG = "TtsPlayer";

    public static void speak(String text) {
        speak(new VoiceEvent(text));
    }

    public static void speak(VoiceEvent voiceText) {
        // Broadcasts are dropped, only logged, while the voice assistant listens during
        // navigation; the callback overloads skip this check.
        if (VoiceAssistManager.getInstance().isListening() && DeviceInfo.isNavigating()) {
            DebugLogger.log(TAG, "onVoiceBroadcast:Shield:" + voiceText);
        } else {
            TtsManager.getInstance().getEngine().speak(voiceText, null);
        }
    }

    public static void speak(String text, VoiceCallback voiceCallback) {
        speak(new VoiceEvent(text), voiceCallback);
    }

    public static void speak(VoiceEvent voiceText, VoiceCallback voiceCallback) {
        TtsManager.getInstance().getEngine().speakWithCallback(voiceText, voiceCallback);
    }
}
