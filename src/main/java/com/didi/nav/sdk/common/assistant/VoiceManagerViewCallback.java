/*
 * Adapts the assistant SDK's view-update callbacks to the manager's per-page state. Each call
 * looks up the view or presenter for owner.curPage and forwards to it. It does nothing when the
 * collection or that entry is null. Because curPage is read at call time, events go to whichever
 * page is current when the SDK calls in. Besides reading pageViews, presenters and curPage, it
 * writes owner.enabled and owner.sceneId.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.IUpdateVoiceViewCallback;
import com.didi.map.sdk.assistant.WakeUpCallback;
import com.didi.nav.sdk.common.util.DebugLogger;

class VoiceManagerViewCallback implements IUpdateVoiceViewCallback {
    final VoiceAssistManager owner;

    VoiceManagerViewCallback(VoiceAssistManager owner) {
        this.owner = owner;
    }

    @Override
    public void closeVoiceView() {
        DebugLogger.info("voas_VoiceManager", "IUpdateVoiceViewCallback:closeVoiceView");
        if (owner.pageViews != null && owner.pageViews.get(owner.curPage) != null) {
            owner.pageViews.get(owner.curPage).close(3);
        }
    }

    @Override
    public void audioPermissionForbidden(boolean forbidden) {
        DebugLogger.info("voas_VoiceManager", "IUpdateVoiceViewCallback:audioPermissionForbidden:" + forbidden);
        // enabled is updated even when the current page has no presenter.
        owner.enabled = !forbidden;
        if (owner.presenters != null
                && owner.presenters.get(owner.curPage) != null) {
            owner.presenters.get(owner.curPage).setAssistantEnabled(!forbidden);
        }
    }

    @Override
    public void wakeUp(boolean manual, WakeUpCallback listener) {
        DebugLogger.info("voas_VoiceManager", "IUpdateVoiceViewCallback:wakeUp:" + manual);
        // pageViews must be non-null here as well, although only the presenter is used.
        if (owner.pageViews != null && owner.presenters != null
                && owner.presenters.get(owner.curPage) != null) {
            AssistantStatus assistantStatus = owner.presenters.get(owner.curPage);
            assistantStatus.setAssistantEnabledWithListener(manual, listener);
            // A new scene id is built on every wake-up from the page id and the current time, e.g.
            // page "home" at 1700 ms gives "android:home1700". SceneIdProvider and
            // ActionResultListener read this field later.
            owner.sceneId = "android:" + assistantStatus.getCurrentPageId() + System.currentTimeMillis();
            // The active-event type is "2" for a manual wake-up and "1" otherwise.
            AssistantReporter.reportActiveEvent(assistantStatus.getLocation(),
                    assistantStatus.getDriverId(),
                    assistantStatus.getCurrentPageId(),
                    manual ? "2" : "1",
                    owner.sceneId);
        }
    }

    @Override
    public void readyToListen() {
        DebugLogger.info("voas_VoiceManager", "IUpdateVoiceViewCallback:readyToListening:mCurPage:" + owner.curPage);
        // The page view is told it can start listening only if one exists for the current page.
        if (owner.pageViews != null && owner.pageViews.get(owner.curPage) != null) {
            owner.pageViews.get(owner.curPage).onReadyToListen();
        }
    }

    @Override
    public void updateVolume(float volume) {
        if (owner.pageViews != null && owner.pageViews.get(owner.curPage) != null) {
            owner.pageViews.get(owner.curPage).updateVolume(volume);
        }
    }

    @Override
    public void showText(String text) {
        if (owner.pageViews != null && owner.pageViews.get(owner.curPage) != null) {
            owner.pageViews.get(owner.curPage).showText(text);
        }
    }

    @Override
    public void updateStatus(int status) {
        if (owner.pageViews != null && owner.pageViews.get(owner.curPage) != null) {
            owner.pageViews.get(owner.curPage).updateStatus(status);
        }
    }

    @Override
    public void thinkingIntent(String text, String sessionId) {
        // The session id is only logged; the view receives just the text.
        DebugLogger.info("voas_VoiceManager", "IUpdateVoiceViewCallback:thinkingIntent:" + text + ", sid:" + sessionId);
        if (owner.pageViews != null && owner.pageViews.get(owner.curPage) != null) {
            owner.pageViews.get(owner.curPage).showThinkingIntent(text);
        }
    }
}
