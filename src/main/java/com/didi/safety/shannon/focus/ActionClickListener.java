/*
 * Switches the focus overlay to mode 2 each time the view this listener is attached to is clicked.
 */
package com.didi.safety.shannon.focus;

import android.view.View;

/**
 * 点击后切换模式
 */
class ActionClickListener implements View.OnClickListener {

    final FocusOverlay overlay;

    ActionClickListener(FocusOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        overlay.setMode(2);
    }
}
