/*
 * OK button of NavFullView: a click reports onFullCardClosed, logs click code "1" and stops
 * cancelCountDown.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;
import com.didi.nav.sdk.common.util.NavTracker;

class NavFullOkClickListener implements View.OnClickListener {

    final NavFullView navFullView;

    final NavViewListener listener;

    NavFullOkClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onFullCardClosed();
        }
        NavTracker.trackFullViewClick("1");
        // The countdown is stopped last, after the close callback and the tracking; with no
        // countdown set, nothing is cancelled.
        if (navFullView.cancelCountDown != null) {
            navFullView.cancelCountDown.cancel();
        }
    }

}
