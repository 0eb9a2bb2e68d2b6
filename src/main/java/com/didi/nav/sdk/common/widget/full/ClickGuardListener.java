/*
 * Click handler for NavAllButtonView that drops clicks ClickUtils reports as a fast double click
 * and passes the rest to onAllButtonClick.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

import com.didi.nav.sdk.common.navigation.view.NavViewListener;
import com.didi.nav.sdk.common.util.ClickUtils;

class ClickGuardListener implements View.OnClickListener {
    final NavAllButtonView allButtonView;

    final NavViewListener listener;

    ClickGuardListener(NavAllButtonView navAllButtonView, NavViewListener listener) {
        this.allButtonView = navAllButtonView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            // The listener may be null; a click then does nothing.
            if (listener != null) {
                listener.onAllButtonClick();
            }
        }
    }
}
