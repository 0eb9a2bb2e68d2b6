/*
 * Checks that PushConnStateNotification chooses its foreground text from PushClient's connected
 * flag together with the state passed to show, and that each show sends an online or offline
 * broadcast. A receiver registered through BroadcastHelper logs the actions it receives. The main
 * looper is idled before the log is compared, because broadcast delivery is posted. The test also
 * checks that cancelAll removes a notification posted under the shared notification id.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.didi.sdk.push.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push link's foreground notification follows the live link; online/offline go out as broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushConnStateNotificationTest {
    /**
     * A minimal service for Robolectric to create, because show needs a Service to put into the
     * foreground.
     */
    public static class LinkService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private final StringBuilder broadcasts = new StringBuilder();

    private String show(int state) {
        // Each call uses a new service, so the last foreground notification read below comes from
        // this show.
        Service service = Robolectric.setupService(LinkService.class);
        new PushConnStateNotification().show(state, service);
        // Reads the body text of the notification that show made the foreground one.
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void notificationAndBroadcastsFollowTheLink() {
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.append(intent.getAction()).append(' ');
            }
        }, "action_link_state_online", "action_link_state_offline");
        // The shared client is disconnected for the first two shows.
        PushClient.getClient().setConnected(false);
        // While disconnected, state 1 reads "Connecting…" and state -1 reads "Disconnected".
        assertEquals("Connecting…", show(1));
        assertEquals("Disconnected", show(-1));
        PushClient.getClient().setConnected(true);
        // Once connected, the text is "Connected" whatever the state, as both -1 and 0 show.
        assertEquals("Connected", show(-1));
        assertEquals("Connected", show(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Four shows give four broadcasts: offline twice, then online twice. They follow the
        // client's flag, not the state argument.
        assertEquals("action_link_state_offline action_link_state_offline action_link_state_online action_link_state_online ",
                broadcasts.toString());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a placeholder under the shared id so that cancelAll has something to remove.
        manager.notify(PushConnStateNotification.getNotificationId(), new Notification());
        PushConnStateNotification.cancelAll();
        assertNull(shadowOf(manager).getNotification(PushConnStateNotification.getNotificationId()));
        // Restores the disconnected flag that the test set at its start.
        PushClient.getClient().setConnected(false);
    }
}
