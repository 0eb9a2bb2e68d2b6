/*
 * Click listener for NavFullView that forwards every click straight to onConfirmAction of the
 * NavViewListener it was built with, ignoring the clicked view.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;

class ActionClickListener implements View.OnClickListener {

    final NavFullView navFullView;

    final NavViewListener listener;

    ActionClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirmAction();
    }
}
