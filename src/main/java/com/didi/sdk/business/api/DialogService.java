/*
 * Finds a host activity, picks the factory registered for the DialogInfo's style, builds the
 * fragment, gives it the callback or listener, and adds it to the host at once. Factories must be
 * registered before the first show, or show returns null. The loading dialog passes its text
 * through the fragment's arguments, and onCreateDialog reads it back.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider.DialogCallback;
import com.didi.sdk.business.api.DialogServiceProvider.DialogFactory;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.OnClickListener;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment;

/**
 * Shows dialogs in the running activity: a DialogInfo through the factory registered for its style, and a
 * loading dialog. DriverApplication registers the factories.
 */
public final class DialogService {
    private static final DialogService INSTANCE = new DialogService();
    /**
     * Keyed by DialogInfo.style; registering a style a second time replaces its earlier factory.
     */
    private final SparseArray<DialogFactory> factories = new SparseArray<>();

    public static DialogService getInstance() {
        return INSTANCE;
    }

    public void registerFactory(int style, DialogFactory factory) {
        factories.put(style, factory);
    }

    /**
     * Shows the dialog in the activity (the top one when null), also after the activity saved its state; null when
     * there is none to host it.
     */
    public DialogFragment show(Activity activity, DialogInfo info, DialogCallback callback) {
        return show(activity, info, callback, null);
    }

    public DialogFragment show(Activity activity, DialogInfo info, OnClickListener listener) {
        return show(activity, info, null, listener);
    }

    /**
     * Each public overload passes one of callback or listener and null for the other.
     */
    private DialogFragment show(Activity activity, DialogInfo info, DialogCallback callback, OnClickListener listener) {
        FragmentActivity host = host(activity);
        DialogFactory factory = factories.get(info.style);
        // Nothing is built when either is missing; for example, style 1 with only style 0
        // registered returns null.
        if (host == null || factory == null) {
            return null;
        }
        DialogFragment fragment = factory.create(info);
        // Only an AbsDialogFragment gets the callback and listener; other fragments a factory
        // returns get neither.
        if (fragment instanceof AbsDialogFragment) {
            ((AbsDialogFragment) fragment).setCallback(callback);
            ((AbsDialogFragment) fragment).setOnClickListener(listener);
        }
        // The tag is "dialog_" plus the style, such as "dialog_1". commitNow adds the fragment
        // before returning, so the caller can dismiss it straight away. Allowing state loss lets
        // it show after the host saved its state.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "dialog_" + info.style).commitNowAllowingStateLoss();
        return fragment;
    }

    /** Shows a loading dialog with the text; null when no activity can host it. */
    public LoadingDialog showLoading(Activity activity, String text) {
        FragmentActivity host = host(activity);
        if (host == null) {
            return null;
        }
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        // Keeping the text in the arguments lets onCreateDialog read it again when the fragment is
        // re-created.
        args.putString("text", text);
        dialog.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(dialog, "loading").commitNowAllowingStateLoss();
        return dialog;
    }

    private static FragmentActivity host(Activity activity) {
        // A null activity falls back to the top one; a non-FragmentActivity, or one finishing or
        // destroyed, gives null.
        Activity a = activity != null ? activity : BaseRawActivity.getTopActivity();
        return a instanceof FragmentActivity && !a.isFinishing() && !a.isDestroyed() ? (FragmentActivity) a : null;
    }

    /** A spinner with a line of text, not cancelable. */
    public static final class LoadingDialog extends DialogFragment {
        public LoadingDialog() {
            // Back and outside touches don't close it, so code must dismiss it.
            setCancelable(false);
        }

        public boolean isShowing() {
            // getDialog is null before onCreateDialog and after the fragment's dialog is gone.
            Dialog dialog = getDialog();
            return dialog != null && dialog.isShowing();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(requireContext()));
            TextView text = new TextView(requireContext());
            text.setText(requireArguments().getString("text"));
            layout.addView(text);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
