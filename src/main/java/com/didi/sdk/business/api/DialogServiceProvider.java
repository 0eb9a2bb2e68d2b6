package com.didi.sdk.business.api;

/** Dialog contracts (here only what the permission dialogs use). */
public interface DialogServiceProvider {

    /** Hears a dialog's button: buttonType 1 is the positive button, 2 the negative. */
    interface OnClickListener {
        void onClick(int buttonType, int which, String text);
    }
}
