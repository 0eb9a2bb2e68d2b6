package com.didi.nav.sdk.common.widget.full;

import android.view.View;

/** A click on the panel's sure control: stops the countdown, then passes the click on. */
class SureClickWrapper implements View.OnClickListener {
    final NavDynamicView view;
    final View.OnClickListener listener;

    SureClickWrapper(NavDynamicView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        view.cancelCountDown();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
