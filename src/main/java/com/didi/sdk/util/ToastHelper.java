package com.didi.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Toasts with an icon before the text. */
public final class ToastHelper {
    /** xMode: no icon. */
    public static final int MODE_NONE = 0;
    /** xMode: an "info" icon. */
    public static final int MODE_INFO = 1;
    /** xMode: a warning icon. */
    public static final int MODE_WARN = 2;

    private ToastHelper() {
    }

    /** Shows the string resource's text with the icon xMode names, for duration (Toast.LENGTH_*). */
    public static Toast showIconToast(Context context, int resid, int duration, int xMode) {
        return showIconToast(context, context.getText(resid), duration, xMode);
    }

    public static Toast showIconToast(Context context, CharSequence message, int duration, int xMode) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        if (xMode == MODE_INFO || xMode == MODE_WARN) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(xMode == MODE_WARN ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info);
            view.addView(icon);
        }
        TextView text = new TextView(context);
        text.setText(message);
        view.addView(text);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }
}
