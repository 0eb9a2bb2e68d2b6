/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): a spinner over the voice view's layout. */
package com.didi.map.sdk.assistant.ui.loading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class LoadingViewHelper {
    private static final String TAG = "voice_loading";

    public static void attach(ViewGroup parent) {
        if (parent != null && parent.findViewWithTag(TAG) == null) {
            ProgressBar bar = new ProgressBar(parent.getContext());
            bar.setTag(TAG);
            parent.addView(bar);
        }
    }

    public static void detach(ViewGroup parent) {
        View bar = parent == null ? null : parent.findViewWithTag(TAG);
        if (bar != null) {
            parent.removeView(bar);
        }
    }
}
