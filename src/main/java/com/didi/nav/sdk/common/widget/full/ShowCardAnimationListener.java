/*
 * Ends the show animation of NavFullView's normal card: it calls the optional wrapped listener,
 * reports the card as shown, then clears NavFullView.appName.
 */
package com.didi.nav.sdk.common.widget.full;

import com.didi.nav.sdk.common.util.AnimHelper;
import com.didi.nav.sdk.common.util.DebugLogger;

class ShowCardAnimationListener implements AnimHelper.OnAnimationEndListener {

    final NavFullView navFullView;
    final AnimHelper.OnAnimationEndListener listener;
    final String mType;

    ShowCardAnimationListener(NavFullView navFullView, AnimHelper.OnAnimationEndListener listener, String type) {
        this.navFullView = navFullView;
        this.listener = listener;
        mType = type;
    }

    @Override
    public void onAnimationEnd() {
        DebugLogger.log("NavFullView ", "showNormalCardAnimation onAnimationEnd");
        if (listener != null) {
            listener.onAnimationEnd();
        }
        // The reason passed on is mType plus a suffix, e.g. type "show" gives
        // "show-onAnimationEnd".
        navFullView.notifyCardShown(mType+"-onAnimationEnd", true);
        navFullView.appName = null;
    }
}
