package com.didi.hawiinav.mapcontrol;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.didi.map.outer.map.NavMap;

/**
 * The navigation hint card over the map: hidden while the user works the map and shown again resumeDelay ms later
 * (when auto-hide is on).
 */
public class HintCardController {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable showRunnable = new HintShowTask(this);
    private final View hint;
    boolean hintPending;
    long resumeDelay = 5000;
    private boolean autoHide = true;

    public HintCardController(NavMap map, View hint) {
        this.hint = hint;
        map.addMapInteractionListener(new HintIdleRetryListener(this));
    }

    public void setAutoHideEnabled(boolean autoHide) {
        this.autoHide = autoHide;
    }

    boolean canShowHint() {
        return hint != null;
    }

    boolean isAutoHideEnabled() {
        return autoHide;
    }

    void showHint(boolean show) {
        if (show) {
            hintPending = false;
        }
        hint.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
