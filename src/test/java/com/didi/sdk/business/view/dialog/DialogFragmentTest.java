/*
 * Robolectric tests for dialogs shown through DialogService. Each test gets a fresh activity and a
 * cleared click guard. Every dialog shares one callback and a dismiss callback, each appending a
 * token to log, so the log's text records which callbacks ran and in what order. The tests check
 * yes and no buttons, a button that opens a page and reports only once dismissed, a close button
 * that drops a queued action, a countdown on the highlighted button, and the centre-notice
 * factory.
 */
package com.didi.sdk.business.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.R;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment;
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment;
import com.didi.sdk.business.view.dialog.center_style.CenterNoticeDialogFragment;
import com.didi.sdk.tools.utils.ClickUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/** Dialogs shown by DialogService in the running activity: buttons, close button, countdown, factories. */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentTest {
    private MainActivity activity;
    /**
     * Holds the tokens in order, for example "access;refuse;" after a yes click and then a no
     * click.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * Each of the three result methods appends its own token, so a test can tell which one the
     * dialog called.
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

    /** Clears the double-click guard, which remembers the last click across tests (whose clocks restart). */
    public static void allowClick() throws Exception {
        // The field is static, so the receiver passed to setLong is null; it is set with setLong,
        // so it must be a long.
        Field last = ClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        allowClick();
    }

    /**
     * The buttons keep the order of the setButton calls: index 0 is the type-2 "No" and index 1 is
     * the highlighted type-1 "Yes"; the tests show type 1 reporting access and type 2 reporting
     * refuse.
     */
    private static DialogInfo.Builder info() {
        return new DialogInfo.Builder().setTitle("Title").setContent("Content").setShowClose(true)
                .setButton(new DialogButtonInfo.Builder().setType(2).setText("No").build())
                .setButton(new DialogButtonInfo.Builder().setType(1).setText("Yes").setHighlight(true).build());
    }

    private AbsDialogFragment show(DialogInfo info) {
        // Passing null as the activity leaves DialogService to show the dialog in the running
        // activity; the centre-notice test passes one explicitly.
        AbsDialogFragment f = (AbsDialogFragment) DialogService.getInstance().show(null, info, callback);
        f.setDismissCallback(() -> log.append("dismissed;"));
        return f;
    }

    private static TextView button(DialogFragment f, int index) {
        // index is a child position in the dialog_buttons row, which follows the order in which
        // the buttons were given.
        return (TextView) ((ViewGroup) f.requireView().findViewById(R.id.dialog_buttons)).getChildAt(index);
    }

    @Test
    public void buttonsReportAndClose() throws Exception {
        AbsDialogFragment f = show(info().build());
        // Without a style set, the service picks the bottom-style fragment.
        assertTrue(f instanceof KfDialogFragment);
        assertEquals("Content", ((TextView) f.requireView().findViewById(R.id.dialog_message)).getText().toString());
        button(f, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A button that closes the dialog reports access only; the dismiss callback adds nothing
        // here, as the exact log shows.
        assertEquals("access;", log.toString());
        assertNull(f.getDialog());

        // A second click in the same test would fall inside the double-click window, so the guard
        // is cleared again.
        allowClick();
        AbsDialogFragment other = show(info().build());
        button(other, 0).performClick();
        // No idle comes before this check, so the refuse report must happen during the click
        // itself.
        assertEquals("access;refuse;", log.toString());
    }

    @Test
    public void schemeButtonOpensPageAndActsWhenDismissed() throws Exception {
        DialogButtonInfo go = new DialogButtonInfo.Builder().setType(1).setText("Go").build();
        go.url = "https://example.invalid/page";
        // The URL with scheme_type 1 makes the button open a page, and its click event is sent as
        // a tracking event with its parameters.
        go.scheme_type = 1;
        go.clickEvent = new DialogButtonInfo.ClickEvent();
        go.clickEvent.id = "dialog_go_ck";
        go.clickEvent.params = Collections.singletonMap("k", "v");
        AbsDialogFragment f = show(new DialogInfo.Builder().setButton(go).build());
        button(f, 0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(go.url, opened.getDataString());
        OmegaSDK.Event last = OmegaSDK.getEvents().get(OmegaSDK.getEvents().size() - 1);
        assertEquals("dialog_go_ck", last.name);
        assertEquals("v", last.params.get("k"));
        // Right after the click the log is still empty: the access report waits until the dialog
        // is dismissed.
        assertEquals("", log.toString());
        f.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("access;", log.toString());
    }

    @Test
    public void closeDropsQueuedActionAndTellsDismissCallback() throws Exception {
        DialogButtonInfo go = new DialogButtonInfo.Builder().setType(1).setText("Go").build();
        go.url = "https://example.invalid/page";
        go.scheme_type = 1;
        AbsDialogFragment f = show(info().setButton(go).build());
        // Index 2 is the "Go" button added after info()'s two buttons; clicking it queues its
        // action until dismissal.
        button(f, 2).performClick();
        allowClick();
        f.requireView().findViewById(R.id.dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing with the close button drops the queued action, so there is no "access;" and only
        // the dismiss callback runs.
        assertEquals("dismissed;", log.toString());
        assertNull(f.getDialog());
    }

    @Test
    public void countdownShowsSecondsLeftThenDismisses() {
        AbsDialogFragment f = show(info().setShowDuration(3).build());
        for (int left = 3; left > 0; left--) {
            // The first pass idles 0 ms to run the first tick; the label then reads 3s at 0 ms, 2s
            // at 1000 ms and 1s at 2000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left == 3 ? 0 : 1000));
            assertEquals("Yes (" + left + "s)", button(f, 1).getText().toString());
        }
        // At 2800 ms the dialog is still up; at 3200 ms it has closed, so it closes between the
        // two, at the end of the 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("", log.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A countdown close reports only dismissal, not access or refuse.
        assertEquals("dismissed;", log.toString());
        assertNull(f.getDialog());
    }

    @Test
    public void centerNoticeStyleUsesItsFactory() {
        DialogFragment f = DialogService.getInstance().show(activity,
                new DialogInfo.Builder().setTitle("Notice").setStyle(DialogInfo.STYLE_CENTER_NOTICE).build(), callback);
        assertTrue(f instanceof CenterNoticeDialogFragment);
        // With no content given, the message view is hidden, and without setShowClose the close
        // button is hidden too.
        assertEquals(View.GONE, f.requireView().findViewById(R.id.dialog_message).getVisibility());
        assertEquals(View.GONE, f.requireView().findViewById(R.id.dialog_close).getVisibility());
        // This passes if the fragment is not cancelable or still has its dialog.
        assertFalse(f.isCancelable() && f.getDialog() == null);
    }
}
