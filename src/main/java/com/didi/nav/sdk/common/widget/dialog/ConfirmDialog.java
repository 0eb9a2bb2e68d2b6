/*
 * Bottom-anchored dialog with a content text and one confirm button, styled by R.style.Mapdialog.
 * The constructor inflates nav_dialog_view and caches both TextViews, so the text setters work on
 * any constructed instance. The static show helper builds one, fills both texts from resource ids
 * and displays it. A click on the confirm layout dismisses it through DismissClickListener.
 */
package com.didi.nav.sdk.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;

public class ConfirmDialog extends Dialog {

    private TextView contentView;
    private TextView confirmView;

    public ConfirmDialog(Context context) {
        super(context, R.style.Mapdialog);
        initViews();
    }

    /**
     * Both ids go to TextView.setText(int), so they must be string resource ids.
     */
    public static void show(Context context, int contentTextId, int confirmTextId) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContentText(contentTextId);
        dialog.setConfirmText(confirmTextId);
        dialog.show();
    }

    private void initViews() {
        super.setContentView(R.layout.nav_dialog_view);
        contentView = findViewById(R.id.content_view);
        confirmView = findViewById(R.id.confirm_view);

        // The listener sits on the surrounding confirm_view_layout, not on the confirm TextView
        // itself.
        findViewById(R.id.confirm_view_layout).setOnClickListener(new DismissClickListener(this));

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The bottom-anchored window spans the full width.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
    }

    public void setContentText(int res) {
        contentView.setText(res);
    }

    public void setConfirmText(int res) {
        confirmView.setText(res);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
