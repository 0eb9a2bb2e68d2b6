/*
 * Adapts a CompletionListener to a ListenerOwner: each onDone call is relayed to the owner's
 * notifyDone.
 */
package com.didi.nav.sdk.common.voice.callback;

import com.didi.nav.sdk.common.util.listener.CompletionListener;

class ForwardingListener implements CompletionListener {
    private final ListenerOwner owner;

    ForwardingListener(ListenerOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.notifyDone();
    }
}
