/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant;

/** Told when the page has answered a wake-up (its greeting is done): the assistant then listens. */
public interface WakeUpCallback extends PlayDoneListener {
}
