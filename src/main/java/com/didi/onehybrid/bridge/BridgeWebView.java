package com.didi.onehybrid.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WebView that talks to its page's JS bridge: scripts run on the UI thread, in order; messages go to the page's
 * bridge as JSON {"callbackId", "data"}; the callbacks given are recorded in its runtime info.
 */
public class BridgeWebView extends WebView {
    private static final String MESSAGE_FORMAT = "DidiJSBridge.handleMessageFromNative(%s);";
    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FusionRuntimeInfo getFusionRuntimeInfo() {
        return runtimeInfo;
    }

    /** Runs a "javascript:" url. */
    public void executeJs(String js) {
        post(() -> loadUrl(js));
    }

    /** Evaluates a script in the page. */
    public void evaluateJs(String script) {
        evaluateJavascript(script, null);
    }

    public void sendMessage(BridgeMessage message) {
        JSONObject json = new JSONObject();
        try {
            json.put("callbackId", message.getCallbackId());
            json.put("data", message.getDataArray());
        } catch (JSONException ignored) {
        }
        post(new EvalRunnable(this, String.format(MESSAGE_FORMAT, json)));
    }
}
