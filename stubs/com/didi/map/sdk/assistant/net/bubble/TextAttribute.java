/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.net.bubble;

public class TextAttribute {
    public int location;
    public int length;
    public String color;

    @Override
    public String toString() {
        return location + "+" + length + ":" + color;
    }
}
