/*
 * Handles the end of a hosted component's destroy step. On success it clears the host's component,
 * logs, releases the component and reports the stored message under its id. On error it logs,
 * releases and reports the code, and leaves the host's component set.
 */
package com.didi.greatwall.frame.component;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

class ComponentDestroyCallback implements ComponentManager.ComponentDestroyListener {
    final ComponentManager.ComponentHostDelegate delegate;

    /**
     * Payload sent with the success result; the response passed to onComponentDestroy is not read.
     */
    final JSONObject message;

    ComponentDestroyCallback(ComponentManager.ComponentHostDelegate delegate, JSONObject message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void onComponentDestroy(ComponentInitResponse response) {
        delegate.outer.clearComponent();
        delegate.outer.logger.log(delegate.component + " component destroy");
        delegate.component.release();
        delegate.outer.notifyResult(delegate.componentId, message);
    }

    @Override
    public void onComponentError(int code, JSONObject codeMsg) {
        delegate.outer.logger.log(delegate.component + " component destroy");
        delegate.component.release();
        delegate.outer.notifyError(delegate.componentId, code, codeMsg);
    }

}
