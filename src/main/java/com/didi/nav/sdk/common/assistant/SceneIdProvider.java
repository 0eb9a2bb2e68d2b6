/*
 * Gives the assistant SDK the manager's scene id, read live on each call.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.callback.SceneIdSource;

class SceneIdProvider implements SceneIdSource {
    final VoiceAssistManager owner;

    SceneIdProvider(VoiceAssistManager owner) {
        this.owner = owner;
    }

    @Override
    public String getSceneId() {
        return owner.sceneId;
    }
}
