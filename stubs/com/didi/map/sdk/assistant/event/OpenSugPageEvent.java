/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.event;

import java.util.List;

public class OpenSugPageEvent {
    public final List<?> suggestions;

    public OpenSugPageEvent(List<?> suggestions) {
        this.suggestions = suggestions;
    }
}
