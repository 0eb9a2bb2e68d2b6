/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): see VoiceAssistant. */
package com.didi.map.sdk.assistant.log;

/** The SDK writes its log through the providers of this service (java.util.ServiceLoader). */
public interface AssistantLogger {
    void log(String tag, String msg);
}
