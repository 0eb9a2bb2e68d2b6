package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;
import com.didi.nav.sdk.common.util.NavTracker;

/**
 * Cancel button of the full card: it closes the card, logs click code "5" and stops
 * cancelCountDown.
 */
class NavFullCancelClickListener implements View.OnClickListener {
    final NavFullView navFullView;

    final NavViewListener listener;

    NavFullCancelClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onFullCardClosed();
        }
        NavTracker.trackFullViewClick("5");
        // cancelCountDown may be null. It is cancelled only after the close callback has run.
        if (navFullView.cancelCountDown != null) {
            navFullView.cancelCountDown.cancel();
        }
    }
}
