/*
 * Ends the hide animation of NavFullView's normal card: it sets the card layout to GONE, then
 * calls the wrapped listener.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.util.AnimHelper;
import com.didi.nav.sdk.common.util.DebugLogger;

class HideCardAnimationListener implements AnimHelper.OnAnimationEndListener {
    final NavFullView navFullView;

    final AnimHelper.OnAnimationEndListener listener;

    HideCardAnimationListener(NavFullView navFullView, AnimHelper.OnAnimationEndListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd() {
        DebugLogger.log("NavFullView ", "hideNavNormalCardView onAnimationEnd");
        navFullView.rootNormalLayout.setVisibility(View.GONE);
        listener.onAnimationEnd();
        // tts is cleared only after the wrapped listener has run, so that listener still sees the
        // old value.
        navFullView.tts = null;
    }
}
