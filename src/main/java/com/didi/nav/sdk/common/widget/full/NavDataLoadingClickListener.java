/*
 * Click listener bound to a NavDataLoadingWidget; its onClick does nothing with the click and
 * never reads the stored widget.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavDataLoadingClickListener implements View.OnClickListener {
    final NavDataLoadingWidget navDataLoadingWidget;

    NavDataLoadingClickListener(NavDataLoadingWidget navDataLoadingWidget) {
        this.navDataLoadingWidget = navDataLoadingWidget;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
