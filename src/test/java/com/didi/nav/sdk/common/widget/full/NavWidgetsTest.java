/*
 * Renders the full-screen navigation widgets in a Robolectric activity and drives their timers by
 * advancing the paused main looper through idle(). The shared NavViewListener fake logs every
 * callback into f.calls, and lastClickCode reads the type parameter of the newest analytics event.
 * Each assertion therefore checks the text of a view, a logged callback or a tracked code.
 */
package com.didi.nav.sdk.common.widget.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.assistant.Fakes;
import com.didi.nav.sdk.common.navigation.view.NavViewListener;
import com.didi.nav.sdk.common.widget.dialog.ConfirmDialog;
import com.didi.nav.sdk.common.widget.skin.NightSkinTheme;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavWidgetsTest {
    private final Fakes f = new Fakes();
    private final NavViewListener listener = f.of(NavViewListener.class);
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long millis) {
        // Runs every main-thread task that falls due within the given time, which is what moves
        // the countdowns forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String lastClickCode() {
        List<OmegaSDK.Event> events = OmegaSDK.getEvents();
        // Reads the type of the newest event; an empty event log would throw.
        return (String) events.get(events.size() - 1).params.get("type");
    }

    @Test
    public void confirmDialogSitsAtTheBottomAndClosesOnConfirm() {
        ConfirmDialog.show(activity, R.string.nav_dialog_end_content, R.string.nav_dialog_end_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定结束导航吗？", text(dialog.getWindow().getDecorView(), R.id.content_view));
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // -1 is MATCH_PARENT, so the dialog spans the full width.
        assertEquals(-1, dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.confirm_view_layout).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fasterRoutePanelShowsEtaAndCountsDownThirteenSeconds() {
        NavDynamicView panel = new NavDynamicView(activity);
        activity.setContentView(panel);
        panel.setTheme(false, 1);
        panel.showDynamicView(3725, 1, 1, 0);
        // 3725 s is 1 h 2 min 5 s, shown as 1 小时 2 分钟 with the seconds dropped.
        assertEquals("预计节省 1 小时 2 分钟", text(panel, R.id.map_nav_dynamic_eta_text));
        assertEquals("发现一条更快的路线", text(panel, R.id.map_nav_dynamic_jam_text));
        // The expected height is 215 dp converted to pixels with the display density.
        assertEquals(Math.round(215 * activity.getResources().getDisplayMetrics().density),
                panel.findViewById(R.id.map_nav_dynamic_root).getLayoutParams().height);
        panel.startCountDown(1, listener);
        idle(1000);
        // The countdown starts at 13 and drops by one each second.
        assertEquals("立即切换(12)", text(panel, R.id.map_nav_dynamic_sure_text));
        idle(12500);
        // At 13.5 s the count has reached 0, and with the first argument 1 the confirm action
        // fires.
        assertTrue(f.calls.contains("onConfirmAction"));
        assertEquals("立即切换(0)", text(panel, R.id.map_nav_dynamic_sure_text));

        panel.showDynamicView(80, 0, 2, 0);
        // 80 s is shown as 2 minutes.
        assertEquals("新路线预计 2 分钟", text(panel, R.id.map_nav_dynamic_eta_text));
        List<View> clicks = new ArrayList<>();
        panel.setCancelClickListener(clicks::add);
        panel.startCountDown(0, listener);
        idle(2000);
        // With the first argument 0, the count runs on the cancel button instead.
        assertEquals("忽略(11)", text(panel, R.id.map_nav_dynamic_cancel_text));
        panel.findViewById(R.id.map_nav_dynamic_cancel_text).performClick();
        idle(14000);
        assertEquals(1, clicks.size());
        // The cancel click reaches the click listener once, and no onCancelAction follows even
        // after 14 s.
        assertFalse(f.calls.contains("onCancelAction"));
        panel.setSkin(NightSkinTheme.getInstance());
        assertEquals(activity.getColor(R.color.nav_night_dynamicEtaTextColor),
                ((TextView) panel.findViewById(R.id.map_nav_dynamic_eta_text)).getCurrentTextColor());
    }

    @Test
    public void roadBannerCountsDownEightSecondsAndTellsClickFromTimeout() {
        NavRoadYawView banner = new NavRoadYawView(activity);
        List<String> told = new ArrayList<>();
        banner.setRoadYawBtnClickListener((c, toMain, timeout) -> told.add(c + "," + toMain + "," + timeout));
        banner.handleRoadYawWindow(0.5, true, 300);
        assertEquals("您是否在主路上？", text(banner, R.id.nav_roadyaw_title_text));
        banner.startCountdown();
        idle(0);
        // The count shows 8 straight after the start.
        assertEquals("否(8)", text(banner, R.id.nav_roadyaw_cancel_text));
        idle(7000);
        assertTrue(told.isEmpty());
        idle(1000);
        // At 8 s the timeout reports the value 0.5, toMain false and timeout true.
        assertEquals("[0.5,false,true]", told.toString());
        banner.startCountdown();
        banner.findViewById(R.id.nav_roadyaw_cancel_text).performClick();
        banner.findViewById(R.id.nav_roadyaw_sure_text).performClick();
        idle(10000);
        // The cancel and confirm clicks report toMain false and true without a timeout, and no
        // further timeout arrives within 10 s.
        assertEquals("[0.5,false,true, 0.5,false,false, 0.5,true,false]", told.toString());
        banner.setSkin(NightSkinTheme.getInstance());
        assertEquals(activity.getColor(R.color.nav_night_dynamicCancelTextColor),
                ((TextView) banner.findViewById(R.id.nav_roadyaw_cancel_text)).getCurrentTextColor());
    }

    @Test
    public void fullCardButtonsReportAndCardSlidesInAndOut() {
        NavFullView card = new NavFullView(activity);
        card.setNavViewListener(listener);
        card.setOtherActions(() -> f.calls.add("root"), () -> f.calls.add("sub"));
        List<String> ends = new ArrayList<>();
        card.showNormalCard("订单", "有新订单", 0, () -> ends.add("shown"), "order");
        // The card slides in within 500 ms, after which the end callback has run.
        idle(500);
        assertTrue(card.isCardShown() && ends.contains("shown"));
        assertEquals(View.VISIBLE, card.rootNormalLayout.getVisibility());
        card.findViewById(R.id.nav_full_ok).performClick();
        // The OK button reports code 1 and detail reports code 3.
        assertEquals("1", lastClickCode());
        card.findViewById(R.id.nav_full_detail).performClick();
        assertEquals("3", lastClickCode());
        card.findViewById(R.id.nav_full_refresh).performClick();
        card.findViewById(R.id.nav_full_alt).performClick();
        card.findViewById(R.id.nav_full_action).performClick();
        // Refresh and alt run their root and sub actions before onRefreshClick, and OK closes the
        // card through onFullCardClosed.
        assertEquals("[onFullCardClosed, onDetailClick, root, onRefreshClick, sub, onRefreshClick, onConfirmAction]",
                f.calls.toString());
        card.findViewById(R.id.nav_full_close).performClick();
        idle(500);
        // The close button hides the layout once the slide-out has run.
        assertEquals(View.GONE, card.rootNormalLayout.getVisibility());
        assertFalse(card.isCardShown());
        assertEquals("onFullCardClosed", f.calls.get(f.calls.size() - 1));

        card.showNormalCard("订单", "有新订单", 3, null, "order");
        idle(0);
        assertEquals("取消(3)", text(card, R.id.nav_full_cancel));
        idle(1500);
        // A countdown of 3 shows 3, then 2 after 1.5 s, and when it runs out the card reports code
        // 5.
        assertEquals("取消(2)", text(card, R.id.nav_full_cancel));
        idle(2000);
        assertEquals("5", lastClickCode());
    }

    @Test
    public void allButtonDropsFastSecondClickAndSwallowsTouches() {
        NavAllButtonView all = new NavAllButtonView(activity);
        all.setNavViewListener(listener);
        View button = all.findViewById(R.id.nav_all_button);
        idle(1000);
        button.performClick();
        button.performClick();
        // A second click straight after the first is ignored.
        assertEquals(1, f.calls.size());
        idle(600);
        button.performClick();
        // After 600 ms a click counts again.
        assertEquals(2, f.calls.size());
        long now = SystemClock.uptimeMillis();
        // A touch down is consumed, so touches do not pass through the button view.
        assertTrue(all.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
