/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * itself.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截触摸事件的代理类
 */
class TouchInterceptListener implements View.OnTouchListener {

    final NavAllButtonView buttonView;

    TouchInterceptListener(NavAllButtonView navAllButtonView) {
        buttonView = navAllButtonView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
