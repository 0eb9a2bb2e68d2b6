/*
 * Close button of NavFullView: a click hides the normal card, tagged "onCloseClick", and hands
 * over a CloseAnimationEndListener built from this object to run when the hide animation ends.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;

class CloseClickListener implements View.OnClickListener {
    final NavFullView navFullView;
    final NavViewListener listener;
    CloseClickListener(NavFullView navFullView, NavViewListener listener) {
        this.navFullView = navFullView;
        this.listener = listener;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.navFullView.hideNormalCard(new CloseAnimationEndListener(this), "onCloseClick");
    }
}
