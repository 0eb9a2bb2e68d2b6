package com.didi.onehybrid.container;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.onehybrid.bridge.BridgeWebView;

/**
 * The hybrid container's WebView; release() lets go of what its bridge holds once the view is destroyed.
 */
public class FusionWebView extends BridgeWebView {
    public FusionWebView(Context context) {
        super(context);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        getFusionRuntimeInfo().clear();
    }
}
