/*
 * A plain Button; setBtnText only forwards to setText, so the label behaves as on any Button.
 */
package com.didi.unifylogin.view;

import android.content.Context;
import android.widget.Button;

/** The login pages' main button. */
public class LoginNextButton extends Button {
    public LoginNextButton(Context context) {
        super(context);
    }

    public void setBtnText(String text) {
        setText(text);
    }
}
