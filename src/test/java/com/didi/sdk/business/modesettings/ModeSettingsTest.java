/*
 * Three Robolectric tests cover the listen-mode helpers, the intercept dialog and the assistant
 * window. The first stores a driver API base URL and checks that the API URL helper returns it
 * unchanged. It then switches a live activity's status bar to the settings style and back,
 * checking the colour and the light-status-bar flag each time. The second shows the intercept
 * dialog with a callback that inserts a checkbox and checks the layout left behind. The third
 * checks the floating view's sizes and default position, and that the two dock tracking calls add
 * named events with their parameters.
 */
package com.didi.sdk.business.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.assistantwindow.AssistantWindowOmegaUtil;
import com.didi.sdk.business.assistantwindow.FlavorAssistantWindow;
import com.didi.sdk.business.modesettings.dest.dialog.InterceptDialogWithCheckBox;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The listen-mode settings helpers, its intercept dialog with a checkbox, and the assistant window's sizes. */
@RunWith(RobolectricTestRunner.class)
public class ModeSettingsTest {

    @Test
    public void apiNamesUrlAndStatusBar() {
        // commit() writes synchronously, so the value is already stored when getApiUrl reads it
        // below; the trailing slash is expected back as given.
        RuntimeEnvironment.getApplication().getSharedPreferences(RequestEnvService.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(RequestEnvService.KEY_API_V1_DRIVER_URL, "http://127.0.0.1:9/").commit();
        assertEquals("dGetListenMode/index", ModeSettingsConstants.getGetApiName());
        assertEquals("dSetListenMode/index", ModeSettingsConstants.getSetApiName());
        assertEquals("http://127.0.0.1:9/", ModeSettingsConstants.getApiUrl());

        // setup() drives the activity through create, start and resume, so it has a window and
        // decor view whose status bar can be styled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        ModeSettingsConstants.adjustStatusBarStyle(activity);
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        // The light-status-bar flag set on a white bar means dark icons; the bitwise AND tests
        // only that flag and ignores any other UI visibility bits the activity sets.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0); // dark icons
        ModeSettingsConstants.restoreStatusBarStyle(activity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Restoring must both return the bar to transparent and clear the flag; checking the
        // colour alone would miss a flag left on.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void interceptDialogHidesMessageAndLetsCallbackAddCheckbox() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single type-1 button is given, so the buttons container should end up with exactly one
        // child; the content is given only to check that it is hidden.
        InterceptDialogWithCheckBox dialog = new InterceptDialogWithCheckBox(new DialogInfo.Builder().setTitle("Switch mode?")
                .setContent("hidden").setButton(new DialogInfo.DialogButtonInfo.Builder().setType(1).setText("OK").build()).build());
        // The callback runs once the dialog's view exists; index 2 makes the checkbox the third
        // child of the root, which is where the assertion below looks for it.
        dialog.setOnInterceptPageInitCallBack(d -> ((ViewGroup) d.requireView()).addView(new CheckBox(d.requireContext()), 2));
        dialog.showNow(activity.getSupportFragmentManager(), "intercept");

        assertEquals(View.GONE, dialog.getMessageView().getVisibility());
        assertTrue(((ViewGroup) dialog.requireView()).getChildAt(2) instanceof CheckBox);
        assertEquals(0, ((LinearLayout.LayoutParams) dialog.getButtonsContainer().getLayoutParams()).topMargin);
        assertEquals(1, ((ViewGroup) dialog.getButtonsContainer()).getChildCount());
    }

    @Test
    public void assistantWindowSizesAndTracking() {
        Context context = RuntimeEnvironment.getApplication();
        int px = context.getResources().getDimensionPixelSize(com.didi.sdk.business.assistantwindow.R.dimen._70_dp);
        assertEquals(px, FlavorAssistantWindow.getFloatViewWidth(context));
        assertEquals(px, FlavorAssistantWindow.getFloatViewHeight(context));
        // The default x is 12 dp rounded to pixels (24 at density 2), and the default y is two
        // thirds of the screen height with integer division (800 px gives 533).
        assertEquals(Math.round(12 * context.getResources().getDisplayMetrics().density), FlavorAssistantWindow.DEFAULT_GUARD_ICON_X);
        assertEquals(context.getResources().getDisplayMetrics().heightPixels * 2 / 3, FlavorAssistantWindow.DEFAULT_GUARD_ICON_Y);

        AssistantWindowOmegaUtil.kf_dri_dock_sw("serving", "on");
        AssistantWindowOmegaUtil.kf_dri_dock_ck("home", "off");
        // Only the last two events are read, so events added earlier by other code don't matter;
        // the order is sw then ck, as called. The event names differ from the method names, and
        // the second argument lands under dock_status.
        List<OmegaSDK.Event> events = OmegaSDK.getEvents();
        OmegaSDK.Event sw = events.get(events.size() - 2), ck = events.get(events.size() - 1);
        assertEquals("hh_dri_dock_sw", sw.name);
        assertEquals("serving", sw.params.get("page"));
        assertEquals("hh_dri_dock_ck", ck.name);
        assertEquals("off", ck.params.get("dock_status"));
    }
}
