/*
 * Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): keeps the assistant's state, drives the page
 * through IUpdateVoiceViewCallback, and hands each recognized action (the server's ActionResult JSON, which a test or
 * the start gives to onActionResult) to the registered ActionResultCallback. No speech recognition or server.
 * Its log goes to the AssistantLogger providers listed in META-INF/services (java.util.ServiceLoader).
 */
package com.didi.map.sdk.assistant;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.map.sdk.assistant.callback.ActionResultCallback;
import com.didi.map.sdk.assistant.callback.SceneIdSource;
import com.didi.map.sdk.assistant.callback.SessionInfoSource;
import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.poi.PoiDataProvider;
import com.didi.map.sdk.assistant.state.State;
import com.google.gson.Gson;

import java.util.ServiceLoader;

public class VoiceAssistant {
    private static final String TAG = "VoiceAssistant";
    private static VoiceAssistant current;

    private final Context context;
    private ActionResultCallback actionResultCallback;
    private SessionInfoSource sessionInfo;
    private SceneIdSource sceneIds;
    private PoiDataProvider poiData;
    private IUpdateVoiceViewCallback view;
    private VoiceAssistConfig config;
    private AssistantListener listener;
    private State state = State.IDLE;
    private boolean paused;
    private boolean selfNavigation;

    public static VoiceAssistant create(Context context) {
        current = new VoiceAssistant(context);
        return current;
    }

    private VoiceAssistant(Context context) {
        this.context = context;
    }

    /** The assistant made last and not released, or null. */
    public static VoiceAssistant current() {
        return current;
    }

    public VoiceAssistant setActionResultListener(ActionResultCallback callback) {
        actionResultCallback = callback;
        return this;
    }

    public VoiceAssistant setProviders(SessionInfoSource sessionInfo, SceneIdSource sceneIds) {
        this.sessionInfo = sessionInfo;
        this.sceneIds = sceneIds;
        return this;
    }

    public VoiceAssistant setPoiInfoProvider(PoiDataProvider provider) {
        poiData = provider;
        return this;
    }

    public void init(VoiceAssistConfig config, IUpdateVoiceViewCallback callback) {
        this.config = config;
        this.view = callback;
        log(TAG, "init type=" + config.type + " biz=" + config.bizId + " lang=" + config.extra
                + " session=" + sessionInfo.getSessionId() + " page=" + sessionInfo.getPageId());
    }

    public String getWelcomeText() {
        return "您好，请说";
    }

    public void setListener(AssistantListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public boolean isSelfNavigation() {
        return selfNavigation;
    }

    /**
     * Wakes the assistant when the app may record audio (the page is told either way): the page greets, and once
     * its greeting is done the assistant listens.
     */
    public void openAssistant() {
        if (view == null || paused) {
            return;
        }
        boolean forbidden = context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED;
        log(TAG, "openAssistant forbidden=" + forbidden);
        view.audioPermissionForbidden(forbidden);
        if (forbidden) {
            return;
        }
        view.wakeUp(true, () -> {
            setState(State.READYTOLISTEN);
            view.readyToListen();
        });
    }

    /** What the recognizer heard so far: shown on the page. */
    public void onSpeech(String text, float volume) {
        if (view == null || state == State.IDLE) {
            return;
        }
        setState(State.LISTENING);
        view.updateVolume(volume);
        view.showText(text);
    }

    /** A recognized action as the server sends it (ActionResult JSON): shown as thought, then handed on. */
    public void onActionResult(String json) {
        ActionResult result = new Gson().fromJson(json, ActionResult.class);
        log(TAG, "scene=" + (sceneIds == null ? null : sceneIds.getSceneId()) + " result=" + result);
        setState(State.SENTTEXT);
        if (view != null) {
            view.thinkingIntent(result.action, sceneIds == null ? null : sceneIds.getSceneId());
        }
        setState(State.IDLE);
        if (actionResultCallback != null) {
            actionResultCallback.onResult(result);
        }
    }

    public void pause() {
        paused = true;
        setState(State.IDLE);
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        setState(State.IDLE);
        if (view != null) {
            view.closeVoiceView();
        }
    }

    public void release() {
        log(TAG, "release");
        setState(State.IDLE);
        view = null;
        actionResultCallback = null;
        if (current == this) {
            current = null;
        }
    }

    public void enterSelfNavigation() {
        selfNavigation = true;
    }

    private void setState(State newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onStateChanged(newState);
            }
        }
    }

    /** Writes to each AssistantLogger provider. */
    public static void log(String tag, String msg) {
        for (AssistantLogger logger : ServiceLoader.load(AssistantLogger.class)) {
            logger.log(tag, msg);
        }
    }
}
