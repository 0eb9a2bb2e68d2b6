/*
 * Stand-in for the JS engine's page renderer (Hummer): no script engine runs. It evaluates the page script into its
 * context (recorded there), keeps what it rendered, and calls the render callback the way the engine does.
 */
package com.didi.hummer;

import android.content.Context;

import com.didi.hummer.context.HummerContext;
import com.didi.hummer.core.engine.JSValue;

public class HummerRender {
    /** Told once a page has rendered or failed. */
    public interface HummerRenderCallback {
        void onSucceed(HummerContext context, JSValue element);

        void onFailed(Exception e);
    }

    private final HummerContext context;
    private HummerRenderCallback callback;
    private String renderedUrl;

    public HummerRender(Context context) {
        this.context = new HummerContext(context);
    }

    public HummerContext getHummerContext() {
        return context;
    }

    public void setRenderCallback(HummerRenderCallback callback) {
        this.callback = callback;
    }

    /** Evaluates the page script; an empty script or a destroyed context fails the render. */
    public void render(String js, String url) {
        try {
            Object root = context.evaluateJavaScript(js, url);
            renderedUrl = url;
            if (callback != null) callback.onSucceed(context, new JSValue(root));
        } catch (Exception e) {
            if (callback != null) callback.onFailed(e);
        }
    }

    /** The url of the page rendered last, or null. */
    public String getRenderedUrl() {
        return renderedUrl;
    }

    public void onDestroy() {
        context.destroy();
    }
}
