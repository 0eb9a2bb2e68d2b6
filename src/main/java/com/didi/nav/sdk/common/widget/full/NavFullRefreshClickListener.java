/*
 * Handles a click on NavFullView's refresh button; the two steps are guarded separately, so the
 * listener hears onRefreshClick even when no refreshAction is set.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;

/**
 * Refresh button: it runs the refreshAction first, then tells the listener with onRefreshClick.
 */
class NavFullRefreshClickListener implements View.OnClickListener {


    final NavFullView navFullView;

    final NavViewListener listener;

    NavFullRefreshClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // refreshAction is read from NavFullView at click time, not when this listener is built.
        if (navFullView.refreshAction != null) {
            navFullView.refreshAction.performAction();
        }
        if (listener != null) {
            listener.onRefreshClick();
        }
    }
}
