/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.state.State;

/** Told of each change of the assistant's state. */
public interface AssistantListener {
    void onStateChanged(State state);
}
