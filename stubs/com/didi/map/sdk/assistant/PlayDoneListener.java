/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant;

/** Told when a spoken text or sound has finished. */
public interface PlayDoneListener {
    void onPlayDone();
}
