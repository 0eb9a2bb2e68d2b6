/*
 * One-method completion callback that TtsPlayer passes to the engine's speakWithCallback.
 */
package com.didi.nav.sdk.common.tts;

public interface VoiceCallback {

    void onDone();
}
