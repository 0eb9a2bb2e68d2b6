package com.didi.sdk.business.api;

import android.os.Bundle;

import com.didi.sdk.business.R;
import com.didi.sdk.business.carstatus.CarStateManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.tools.DisplayUtil;

/** Online-state (start-off) contracts: who hears the driver go online or offline, and the server's answers. */
public interface OnlineStateServiceProvider {

    /** triggeredBySetOnline: the driver's own switch caused it; bundle: "type" and "reason" of the change. */
    interface OnlineStateListener {
        void onStartOff(boolean triggeredBySetOnline, Bundle bundle);

        void onEndOff(boolean triggeredBySetOnline, Bundle bundle);
    }

    /** The answer of the online-status poll. */
    class GetOnlineStatusResponse extends BaseNetResponse {
        public GetOnlineStatusData data;

        public static class GetOnlineStatusData {
            /** 1: the server takes the driver offline. */
            public int needOffline;
            /** 1: online. */
            public int isOnline;
            public int isRecordPermission;
        }
    }

    /** The answer of a go-online/offline request: links for the dialog's buttons, and an interception. */
    class SetOnlineStatusResponse extends BaseNetResponse {
        public SetOnlineStatusData data;

        public static class SetOnlineStatusData {
            public String left_url = "";
            public String right_url = "";
        }

        public static class InterceptData {
            /** 1: after the interception, ask again to go online. */
            public int type;
        }
    }

    /** The online-state dialogs. */
    final class Dialogs {
        private Dialogs() {
        }

        /** Asks to go online (or offline, when online); confirming switches. */
        public static DialogManager.Dialog getOnlineStatusDialog() {
            boolean online = CarStateManager.getInstance().isStartOff();
            DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                    .setTitle(DisplayUtil.getString(online ? R.string.online_status_go_offline : R.string.online_status_go_online))
                    .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setType(DialogServiceProvider.BUTTON_CANCEL).setText(DisplayUtil.getString(R.string.cancel)).build())
                    .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setType(DialogServiceProvider.BUTTON_CONFIRM).setHighlight(true)
                            .setText(DisplayUtil.getString(R.string.confirm)).build())
                    .build();
            return new DialogManager.Dialog(info, new DialogServiceProvider.InterceptCallbackAdapter<Object>() {
                @Override
                public void onAccess(String dialogOrderId, Object response, String key) {
                    DialogManager.getInstance().switchOnline();
                }
            });
        }
    }
}
