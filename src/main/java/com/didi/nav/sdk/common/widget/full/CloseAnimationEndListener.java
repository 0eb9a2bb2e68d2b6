package com.didi.nav.sdk.common.widget.full;

import com.didi.nav.sdk.common.util.AnimHelper;

/** When the card has slid out after a close click: tells the page the card is closed. */
class CloseAnimationEndListener implements AnimHelper.OnAnimationEndListener {
    final CloseClickListener closeClickListener;

    CloseAnimationEndListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    @Override
    public void onAnimationEnd() {
        if (closeClickListener.listener != null) {
            closeClickListener.listener.onFullCardClosed();
        }
    }
}
