/*
 * Holds a session id, page id and source tag fixed at construction, and hands them to the
 * assistant SDK unchanged on request.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.callback.SessionInfoSource;

class SessionInfoProvider implements SessionInfoSource {
    final VoiceAssistManager outer;

    final String pageId;
    final String sourceTag;
    final String sessionId;

    SessionInfoProvider(VoiceAssistManager outer, String sessionId, String pageId, String sourceTag) {
        this.outer = outer;
        this.sessionId = sessionId;
        this.pageId = pageId;
        this.sourceTag = sourceTag;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getSourceTag() {
        return sourceTag;
    }
}
