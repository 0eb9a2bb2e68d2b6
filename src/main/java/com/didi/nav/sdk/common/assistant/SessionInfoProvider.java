package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.callback.SessionInfoSource;

/**
 * Returns the values fixed at construction. Note that the constructor takes session, page, tag in
 * that order.
 */
class SessionInfoProvider implements SessionInfoSource {
    final VoiceAssistManager outer;

    final String val$pageId;
    final String val$sourceTag;
    final String val$sessionId;

    SessionInfoProvider(VoiceAssistManager outer, String val$sessionId, String val$pageId, String val$sourceTag) {
        this.outer = outer;
        this.val$sessionId = val$sessionId;
        this.val$pageId = val$pageId;
        this.val$sourceTag = val$sourceTag;
    }

    @Override
    public String getSessionId() {
        return val$sessionId;
    }

    @Override
    public String getPageId() {
        return val$pageId;
    }

    @Override
    public String getSourceTag() {
        return val$sourceTag;
    }
}
