/*
 * Registered through the ServiceProvider annotation as the AssistantLogger implementation, it
 * passes each assistant log message to DebugLogger at debug level.
 */
package com.didi.nav.sdk.common.assistant.log;

import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.nav.sdk.common.utils.DebugLogger;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(
    value = AssistantLogger.class
)
public class VoiceLogBridge implements AssistantLogger {
    @Override
    public void log(String tag, String msg) {
        DebugLogger.debug(tag, msg);
    }
}
