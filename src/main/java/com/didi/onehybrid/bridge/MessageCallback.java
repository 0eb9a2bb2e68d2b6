/*
 * Wraps the results and the string callback id in a BridgeMessage, hands it to sendMessage on the
 * web view, then records the message text against the target id.
 */
package com.didi.onehybrid.bridge;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

/**
 * 代表java的回调
 */
public class MessageCallback implements BridgeCallback {

    private String callbackId;
    private BridgeWebView webView;
    private String targetId;
    private FusionRuntimeInfo runtimeInfo;

    public MessageCallback(BridgeWebView webView, String id, String targetId) {
        this.callbackId = id;
        this.webView = webView;
        this.targetId = targetId;

        this.runtimeInfo = webView.getFusionRuntimeInfo();
    }

    @Override
    public void call(Object... args) {
        BridgeMessage msg = new BridgeMessage();
        msg.setCallbackId(callbackId);
        msg.setData(args);
        // 执行回调
        webView.sendMessage(msg);
        // The record uses the BridgeMessage toString form.
        runtimeInfo.recordCallback(targetId, msg.toString());
    }
}
