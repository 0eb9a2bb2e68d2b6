/*
 * Creates PushLinkService with Robolectric and follows the notification posted under
 * PushConnStateNotification's id as the client's connected flag flips. Meanwhile a BroadcastHelper
 * receiver logs the online and offline actions. Each setConnected call updates the notification
 * before the next line reads it, whereas the broadcasts are compared only after the main looper
 * has been idled. After destroy, the notification is gone and later link changes post nothing.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.foundation.push.didi.PushLinkService;
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.didi.sdk.push.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The running push-link service shows the link's state changes in its notification and broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class PushLinkServiceTest {
    @Test
    public void followsTheLinkUntilDestroyed() {
        StringBuilder broadcasts = new StringBuilder();
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.append(intent.getAction()).append(' ');
            }
        }, "action_link_state_online", "action_link_state_offline");
        // The notification is read back from the system manager, where the service posts it.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int id = PushConnStateNotification.getNotificationId();
        // The client is disconnected before create, so the service's first notification reads
        // "Connecting…".
        PushClient.getClient().setConnected(false);
        ServiceController<PushLinkService> controller = Robolectric.buildService(PushLinkService.class).create();
        assertEquals("Connecting…", text(shadowOf(manager).getNotification(id)));
        // Each flip of the flag rewrites the notification under the same id.
        PushClient.getClient().setConnected(true);
        assertEquals("Connected", text(shadowOf(manager).getNotification(id)));
        PushClient.getClient().setConnected(false);
        // A disconnect after being connected reads "Disconnected", not the "Connecting…" shown at
        // creation.
        assertEquals("Disconnected", text(shadowOf(manager).getNotification(id)));
        shadowOf(Looper.getMainLooper()).idle();
        // There are three broadcasts: offline at creation, then one for each later change.
        assertEquals("action_link_state_offline action_link_state_online action_link_state_offline ", broadcasts.toString());

        controller.destroy();
        // Destroying the service removes its notification.
        assertNull(shadowOf(manager).getNotification(id));
        // The destroyed service no longer reacts, so connecting again posts no notification.
        PushClient.getClient().setConnected(true);
        assertNull(shadowOf(manager).getNotification(id));
        // Restores the disconnected flag this test began with.
        PushClient.getClient().setConnected(false);
    }

    /**
     * Returns the body text stored in the notification's extras.
     */
    private static String text(Notification n) {
        return n.extras.getString(Notification.EXTRA_TEXT);
    }
}
