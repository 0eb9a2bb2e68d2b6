/*
 * Robolectric tests for the online-status handling and the start-off dialogs. The first test feeds
 * built status answers into the flavor handler. After the main looper idles, it checks online
 * state, check interval, listener calls and broadcasts. The other tests show KfDialogs with
 * different listeners, click a button, and read which URL was opened and which intercept hook ran.
 * The last test checks that the intercept callbacks open and close the online dialog fragment.
 */
package com.didi.sdk.business.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.R;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.OnlineStateConfig;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.OnlineStateServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The online-status answer and the start-off dialogs' buttons. */
@RunWith(RobolectricTestRunner.class)
public class CarStatusTest {
    private final StringBuilder log = new StringBuilder();
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Resets the car state before each test, so every status answer starts from the same
        // point.
        CarStateManager.getInstance().updateStatus(false, 0, 0, false, false, true);
    }

    /**
     * Every answer sets isRecordPermission to 1, and every broadcast checked below carries
     * recordProtocolFlag 1.
     */
    private static GetOnlineStatusResponse answer(int errno, int needOffline, int isOnline) {
        GetOnlineStatusResponse resp = new GetOnlineStatusResponse();
        resp.errno = errno;
        resp.data = new GetOnlineStatusResponse.GetOnlineStatusData();
        resp.data.needOffline = needOffline;
        resp.data.isOnline = isOnline;
        resp.data.isRecordPermission = 1;
        return resp;
    }

    @Test
    public void onlineStatusAnswerSetsStateIntervalAndBroadcasts() {
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                log.append(intent.getAction()).append(':').append(intent.getIntExtra("recordProtocolFlag", -1)).append(';');
            }
        }, "action_start_off_success", "action_car_status_off");
        DialogManager.getInstance().addListener(new OnlineStateServiceProvider.OnlineStateListener() {
            @Override
            public void onStartOff(boolean bySwitch, Bundle bundle) {
                log.append("on;");
            }

            @Override
            public void onEndOff(boolean bySwitch, Bundle bundle) {
                log.append("off ").append(bundle.getInt("type")).append('/').append(bundle.getInt("reason")).append(';');
            }
        });

        // errno 0 and online: the start listener runs, then the success broadcast is sent, and the
        // interval becomes 9999.
        CarStateFlavor.handleGetOnlineResponse(answer(0, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DialogManager.getInstance().isOnline());
        assertEquals(9999, OnlineStateConfig.getInstance().getCheckInterval());
        assertEquals("on;action_start_off_success:1;", log.toString());

        // A non-zero errno makes the handler return null and leaves the state online despite
        // needOffline.
        assertNull(CarStateFlavor.handleGetOnlineResponse(answer(1, 1, 0)));
        assertTrue(DialogManager.getInstance().isOnline());

        log.setLength(0);
        // needOffline 1 takes the driver offline; the end listener gets type 3 and reason 99 in
        // its bundle, and no broadcast is logged.
        CarStateFlavor.handleGetOnlineResponse(answer(0, 1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DialogManager.getInstance().isOnline());
        assertEquals("off 3/99;", log.toString());

        log.setLength(0);
        // Offline without needOffline: the interval becomes 10000 and only the car-status-off
        // broadcast is logged, with no listener call.
        CarStateFlavor.handleGetOnlineResponse(answer(0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, OnlineStateConfig.getInstance().getCheckInterval());
        assertEquals("action_car_status_off:1;", log.toString());
    }

    /**
     * The listener needs the dialog itself, so the maker builds it from the dialog after
     * construction and it is set before show.
     */
    private KfDialog dialog(KfDialogListenerMaker maker) {
        KfDialog dialog = new KfDialog(activity, "Title", "Message", "Left", "Right");
        dialog.setListener(maker.make(dialog));
        dialog.show();
        return dialog;
    }

    private interface KfDialogListenerMaker {
        KfDialog.DialogListener make(KfDialog dialog);
    }

    private void click(KfDialog dialog, int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each call sees only launches
        // since the last check, and null means none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /**
     * Logs which intercept hook a listener calls: result, access or refuse.
     */
    private final DialogServiceProvider.DialogCallback callback = new DialogServiceProvider.InterceptCallbackAdapter<Object>() {
        @Override
        public void onResult(String id, Object response, String key) {
            log.append("result;");
        }

        @Override
        public void onAccess(String id, Object response, String key) {
            log.append("access;");
        }

        @Override
        public void onRefuse(String id, Object response, String key) {
            log.append("refuse;");
        }
    };

    private static DialogButtonInfo button(String url) {
        // A built info with only its url set; a null url makes the button open nothing.
        DialogButtonInfo info = new DialogButtonInfo.Builder().build();
        info.url = url;
        return info;
    }

    @Test
    public void startOffDialogButtons() {
        SetOnlineStatusResponse.SetOnlineStatusData data = new SetOnlineStatusResponse.SetOnlineStatusData();
        data.left_url = "https://left.invalid/";
        data.right_url = "https://right.invalid/";

        // With the old intercept listener the negative button opens the left URL; with the info
        // listener the positive button opens the right one.
        click(dialog(d -> new OldInterceptDialogListener(data, d, activity)), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(data.left_url, opened());
        click(dialog(d -> new InfoDialogListener(true, data, activity, d)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(data.right_url, opened());

        // The first info is the positive button and the last is the negative; each click gets a
        // new dialog from the same maker.
        KfDialogListenerMaker two = d -> new SystemInterceptTwoButtonDialogListener(button("https://ok.invalid/"), callback, activity, d,
                button(null));
        click(dialog(two), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://ok.invalid/", opened());
        click(dialog(two), DialogInterface.BUTTON_NEGATIVE);
        // The negative button has no URL, so no activity starts and only the refuse hook runs.
        assertNull(opened());
        assertEquals("access;refuse;", log.toString());

        log.setLength(0);
        // The single-button listener opens its URL and reports through onResult.
        click(dialog(d -> new SystemInterceptDialogListener(button("https://one.invalid/"), callback, activity, d)),
                DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://one.invalid/", opened());
        assertEquals("result;", log.toString());
    }

    @Test
    public void interceptReopensOnlineDialogAndStartOffInterceptClosesIt() {
        SetOnlineStatusResponse.InterceptData intercept = new SetOnlineStatusResponse.InterceptData();
        intercept.type = 1;
        // Intercept type 1 on access shows the go-online dialog fragment under tag dialog_0.
        new InterceptCallback(intercept).onAccess(null, null, null);
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("dialog_0");
        assertEquals(activity.getString(R.string.online_status_go_online),
                ((TextView) shown.requireView().findViewById(R.id.dialog_title)).getText().toString());

        new StartOffInterceptCallback().onAccess(null, null, null);
        // The fragment is gone from the manager only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_0"));
    }
}
