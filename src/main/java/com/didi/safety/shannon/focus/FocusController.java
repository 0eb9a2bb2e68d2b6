package com.didi.safety.shannon.focus;

import android.view.View;
import android.widget.TextView;

/**
 * State of the focus screen: its mode (1: the focus icon follows a touch, 2: the focus is set),
 * the focus icon with the offset that puts its centre on the last touch, and the label.
 */
class FocusController {
    int mode = 1;
    final View focusIcon;
    final TextView label;
    float transX;
    float transY;

    FocusController(View focusIcon, TextView label) {
        this.focusIcon = focusIcon;
        this.label = label;
    }
}
