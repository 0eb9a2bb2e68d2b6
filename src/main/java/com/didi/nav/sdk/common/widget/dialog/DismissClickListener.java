/*
 * Click listener that dismisses the ConfirmDialog it was built with, on any click.
 */
package com.didi.nav.sdk.common.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
