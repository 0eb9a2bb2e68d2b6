/*
 * Click listener bound to a NavDataRetryWidget; its onClick does nothing and never reads the
 * stored widget.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavDataRetryClickListener implements View.OnClickListener {
    final NavDataRetryWidget navDataRetryWidget;

    NavDataRetryClickListener(NavDataRetryWidget navDataRetryWidget) {
        this.navDataRetryWidget = navDataRetryWidget;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
