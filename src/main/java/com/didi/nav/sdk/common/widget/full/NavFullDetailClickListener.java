package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;
import com.didi.nav.sdk.common.util.NavTracker;

/**
 * Detail button: it opens the detail view and logs code "3". The card stays open and
 * cancelCountDown keeps running.
 */
class NavFullDetailClickListener implements View.OnClickListener {


    final NavFullView navFullView;

    final NavViewListener listener;

    NavFullDetailClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDetailClick();
        }
        NavTracker.trackFullViewClick("3");
    }
}
