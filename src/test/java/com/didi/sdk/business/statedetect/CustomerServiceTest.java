/*
 * Two Robolectric tests cover the business config and the customer-service call. The first stores
 * a signed-in driver, points the app at a local server that answers the config API, and refreshes.
 * It then checks the exact request and that the phone number is kept after the server closes. The
 * second seeds a cached config in preferences, opens the call dialog, and checks its title and
 * message. Clicking the second button must start a dial intent for that number and remove the
 * dialog.
 */
package com.didi.sdk.business.statedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.R;
import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.view.dialog.DialogFragmentTest;
import com.didi.sdk.foundation.LocalServer;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The business server config fetched from the server, and the dialog that dials its customer-service number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void serverConfigIsFetchedAndKept() throws Exception {
        // The stored phone is expected to appear as the phone query parameter of the config
        // request.
        RuntimeEnvironment.getApplication().getSharedPreferences(DriverInfoService.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putLong("uid", 7L).putString("phone", "13800000000").commit();
        try (LocalServer server = new LocalServer("/" + ConfigService.API_NAME,
                "{\"errno\":0,\"data\":{\"customer_service_phone\":\"4000001234\"}}")) {
            ConfigService.getInstance().refresh();
            // The result arrives through the main looper, so await idles it between checks, for at
            // most 5 seconds, until a non-empty number is stored.
            LocalServer.await(() -> !ConfigService.getInstance().getServerConfig().customerServicePhone.isEmpty());
            assertEquals("/dGetBizConfig/index?version=0.1&apptype=2&ostype=2&phone=13800000000", server.requests.get(0));
        }
        // This is checked after the try has closed the server, so the number must come from the
        // kept config, not from a live answer.
        assertEquals("4000001234", ConfigService.getInstance().getServerConfig().customerServicePhone);
    }

    @Test
    public void call400DialsTheConfiguredNumber() throws Exception {
        // The config is seeded as cached JSON with no server running, so call400 can only get the
        // number from this stored copy.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigService.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString("config", "{\"customer_service_phone\":\"4000005678\"}").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the double-click guard so the button click below is not dropped as a repeat of a
        // click from an earlier test.
        DialogFragmentTest.allowClick();
        StateDetectUtil.call400(activity);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog_0");
        assertEquals(activity.getString(R.string.state_detect_connect_customer),
                ((TextView) dialog.requireView().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("4000005678", ((TextView) dialog.requireView().findViewById(R.id.dialog_message)).getText().toString());
        ((ViewGroup) dialog.requireView().findViewById(R.id.dialog_buttons)).getChildAt(1).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000005678", dial.getDataString());
        // Dismissal is committed on the main looper, so it must be idled before isAdded can report
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
