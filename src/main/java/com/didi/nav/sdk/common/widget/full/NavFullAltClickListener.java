package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;

class NavFullAltClickListener implements View.OnClickListener {

    final NavFullView navFullView;

    final NavViewListener listener;

    NavFullAltClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Uses altAction instead of refreshAction but reports through the same onRefreshClick as
        // the main refresh button.
        if (navFullView.altAction != null) {
            navFullView.altAction.performAction();
        }
        if (listener != null) {
            listener.onRefreshClick();
        }
    }

}
