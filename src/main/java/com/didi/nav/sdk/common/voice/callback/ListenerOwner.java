package com.didi.nav.sdk.common.voice.callback;

import com.didi.nav.sdk.common.tts.VoiceCallback;
import com.didi.nav.sdk.common.util.listener.CompletionListener;

/**
 * Holds the callback of one speech and calls it once, however often the engine reports the speech done (done and
 * error both end a speech).
 */
public class ListenerOwner {
    private final VoiceCallback callback;
    private boolean done;

    public ListenerOwner(VoiceCallback callback) {
        this.callback = callback;
    }

    /** The listener to hand to the engine. */
    public CompletionListener listener() {
        return new ForwardingListener(this);
    }

    synchronized void notifyDone() {
        if (done) {
            return;
        }
        done = true;
        if (callback != null) {
            callback.onDone();
        }
    }
}
