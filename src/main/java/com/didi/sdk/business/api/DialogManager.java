package com.didi.sdk.business.api;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.carstatus.CarStateManager;

/** Shows one managed dialog at a time in the running activity, and hands on the driver's online state. */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    private DialogFragment current;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Closes the dialog shown before and shows this one. */
    public void show(Dialog dialog) {
        closeDialog();
        current = DialogService.getInstance().show(null, dialog.info, dialog.callback);
    }

    public void closeDialog() {
        if (current != null) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    public boolean isOnline() {
        return CarStateManager.getInstance().isStartOff();
    }

    public void addListener(OnlineStateServiceProvider.OnlineStateListener listener) {
        CarStateManager.getInstance().addListener(listener);
    }

    public void removeListener(OnlineStateServiceProvider.OnlineStateListener listener) {
        CarStateManager.getInstance().removeListener(listener);
    }

    /** The driver's switch: goes offline when online, else online. */
    public void switchOnline() {
        CarStateManager.getInstance().updateStatus(!isOnline(), 0, 0, false, true, false);
    }

    /** A dialog's content and who hears its buttons. */
    public static final class Dialog {
        final DialogServiceProvider.DialogInfo info;
        final DialogServiceProvider.DialogCallback callback;

        public Dialog(DialogServiceProvider.DialogInfo info, DialogServiceProvider.DialogCallback callback) {
            this.info = info;
            this.callback = callback;
        }
    }
}
