package com.didi.sdk.business.view.dialog.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.PageNavigator;

import java.util.List;

/**
 * A dialog made from a DialogInfo: its buttons report to the DialogCallback / OnClickListener and close it,
 * a close button, and an auto-dismiss countdown (DialogInfo.showDuration) shown on the last button.
 */
public abstract class AbsDialogFragment extends DialogFragment {
    /** Hears that the dialog was closed without a button (close button or countdown). */
    public interface DismissCallback {
        void onDismiss();
    }

    protected final DialogInfo dialogInfo;
    private DialogServiceProvider.DialogCallback callback;
    private DialogServiceProvider.OnClickListener onClickListener;
    private DismissCallback dismissCallback;
    private AutoDismissTimer timer;
    private Runnable dismissAction;
    private TextView countDownButton;

    protected AbsDialogFragment(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public void setCallback(DialogServiceProvider.DialogCallback callback) {
        this.callback = callback;
    }

    public void setOnClickListener(DialogServiceProvider.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DismissCallback getDismissCallback() {
        return dismissCallback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public AutoDismissTimer getTimer() {
        return timer;
    }

    public void setTimer(AutoDismissTimer timer) {
        this.timer = timer;
    }

    /** What runs once the dialog is gone (null: nothing). */
    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    /** A click on a disabled view is not reported. */
    public boolean shouldIgnoreClick(View view) {
        return !view.isEnabled();
    }

    /** Shows the seconds left on the countdown button. */
    public void updateCountDown(int secondsLeft, int secondsElapsed) {
        if (countDownButton != null) {
            countDownButton.setText(countDownButton.getTag() + " (" + secondsLeft + "s)");
        }
    }

    /** The countdown ran out: closes the dialog as the close button does. */
    public void onAutoDismiss(long showDurationInSecond) {
        timer = null;
        dismissAction = null;
        dismissAllowingStateLoss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dialogInfo.showDuration > 0 && timer == null) {
            long total = dialogInfo.showDuration * 1000L;
            // The timer truncates to whole seconds and finishes once under a second is left: running it 999 ms
            // longer than the total shows each second of the total and closes at the total.
            timer = new AutoDismissTimer(total, total + 999L, 1000L, this);
            timer.start();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Runnable action = dismissAction;
        dismissAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** Shows the title (hidden when empty); true when shown. */
    protected boolean bindTitle(TextView titleView) {
        boolean shown = !TextUtils.isEmpty(dialogInfo.title);
        titleView.setText(dialogInfo.title);
        titleView.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    /** Shows the content with its colour, gravity and line limit (hidden when empty); true when shown. */
    protected static boolean bindMessage(TextView view, String content, String highlightColor, int gravity, int maxLines) {
        boolean shown = !TextUtils.isEmpty(content);
        view.setText(content);
        view.setGravity(gravity);
        view.setMaxLines(maxLines);
        if (!TextUtils.isEmpty(highlightColor)) {
            view.setTextColor(Color.parseColor(highlightColor));
        }
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    /** One button a DialogButtonInfo, side by side; the last one carries the countdown. */
    protected void bindButtons(ViewGroup container, List<DialogButtonInfo> buttons) {
        container.removeAllViews();
        for (DialogButtonInfo info : buttons) {
            TextView button = new TextView(container.getContext());
            button.setText(info.text);
            button.setTag(info.text);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            if (info.highlight) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
            button.setOnClickListener(new ButtonViewClickListener(button, info, this));
            container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            countDownButton = button;
        }
    }

    protected void bindClose(View closeView) {
        closeView.setVisibility(dialogInfo.showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new CloseButtonClickListener(this, true));
    }

    /** Opens the button's url; true when there was one to open. */
    public static boolean handle(Activity activity, DialogButtonInfo info) {
        if (TextUtils.isEmpty(info.url)) {
            return false;
        }
        PageNavigator.getInstance().openUrl(activity, info.url);
        return true;
    }

    /** Closes the dialog and reports the button: confirm as onAccess, cancel as onRefuse, others as onResult. */
    public static void performButtonAction(AbsDialogFragment fragment, TextView buttonView, DialogButtonInfo info) {
        fragment.dismissAction = null;
        fragment.dismissAllowingStateLoss();
        DialogServiceProvider.DialogCallback callback = fragment.callback;
        if (callback != null) {
            if (info.type == DialogServiceProvider.BUTTON_CONFIRM) {
                callback.onAccess(null, null, null);
            } else if (info.type == DialogServiceProvider.BUTTON_CANCEL) {
                callback.onRefuse(null, null, null);
            } else {
                callback.onResult(null, null, null);
            }
        }
        if (fragment.onClickListener != null) {
            ViewGroup parent = (ViewGroup) buttonView.getParent();
            fragment.onClickListener.onClick(info.type, parent == null ? 0 : parent.indexOfChild(buttonView), info.text);
        }
    }
}
