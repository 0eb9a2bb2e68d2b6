/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant;

/** Told when the greeting of a voice view has finished. */
public interface VoiceCompleteListener extends PlayDoneListener {
}
