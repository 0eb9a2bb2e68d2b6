/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.net.bubble;

import java.util.List;

public class TextContent {
    public String text;
    public List<TextAttribute> attributes;
}
