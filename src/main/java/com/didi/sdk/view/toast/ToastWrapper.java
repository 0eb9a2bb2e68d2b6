/*
 * Forwards a toast request unchanged to ToastHelper.showIconToast, passing the resource id,
 * duration and xMode straight through.
 */
package com.didi.sdk.view.toast;

import android.content.Context;

import com.didi.sdk.util.ToastHelper;

public class ToastWrapper {
    public static void show(Context context, int resid, int duration, int xMode) {
        ToastHelper.showIconToast(context, resid, duration, xMode);
    }
}
