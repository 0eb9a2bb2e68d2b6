/*
 * Builds a javascript: URL that calls DidiJSBridge.callback with the callback id, a fixed 0 and
 * the arguments, runs it through executeJs, then records the script against the target id.
 */
package com.didi.onehybrid.bridge;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.json.JSONObject;

/**
 * 代表webview上的call回调，调用该接口即可完成回调
 */
public class JsCallback implements BridgeCallback {
    /**
     * The last %s gets one comma-led piece per argument, so id 5 with call("a", 2) gives
     * javascript:DidiJSBridge.callback(5, 0 ,"a",2); and no arguments gives callback(5, 0 );.
     */
    private final static String CALLBACK_FORMAT = "javascript:%s.callback(%d, %d %s);";
    private BridgeWebView webView;
    private final Integer callbackId;
    private String targetId;
    private FusionRuntimeInfo runtimeInfo;

    /**
     * @param webView    执行回调的webview
     * @param cbid       回调id
     * @param targetId   hybridId or windowId
     */
    public JsCallback(BridgeWebView webView, Integer cbid, String targetId) {
        this.webView = webView;
        this.bridgeName = "DidiJSBridge";

        this.callbackId = cbid;
        this.targetId = targetId;

        // Runtime info is fetched once here, so every later call records to this instance.
        this.runtimeInfo = webView.getFusionRuntimeInfo();
    }

    private final String bridgeName;

    @Override
    public void call(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args) {
            sb.append(",");

            if (o instanceof String) {
                // Strings are escaped and quoted into JS string literals; other values use
                // String.valueOf, so null becomes null.
                sb.append(JSONObject.quote((String) o));
            } else {
                sb.append(String.valueOf(o));
            }
        }
        String js = String.format(JsCallback.CALLBACK_FORMAT, bridgeName, callbackId, 0, sb.toString());

        // 执行回调
        webView.executeJs(js);
        runtimeInfo.recordCallback(targetId, js);

    }
}
