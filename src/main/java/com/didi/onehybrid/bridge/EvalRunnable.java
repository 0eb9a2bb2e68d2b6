/*
 * Wraps one script so that the evaluateJs of a BridgeWebView can be posted and run later as a
 * Runnable.
 */
package com.didi.onehybrid.bridge;

class EvalRunnable implements Runnable {
    final BridgeWebView webView;
    final String script;

    EvalRunnable(BridgeWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        this.webView.evaluateJs(this.script);
    }
}
