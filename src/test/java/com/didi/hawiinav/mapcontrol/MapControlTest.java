/*
 * Checks map overlay controllers against the main looper's clock. The card hides on the third
 * touch move or on map interaction and is visible again 5 s later; with auto-hide off it stays
 * hidden. The hint card hides and returns the same way. Day/night and top-card updates run only
 * once the looper runs. The session expires after enough idle time and gets a new id. Route URLs
 * are signed over the query they return.
 */
package com.didi.hawiinav.mapcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.didi.hawiinav.common.utils.NavSessionUtils;
import com.didi.hawiinav.http.RequestSigner;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.common.DayNight;
import com.didi.map.constant.HostConstant;
import com.didi.map.outer.map.NavMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapControlTest {
    private final NavMap map = new NavMap();
    private final View card = new View(RuntimeEnvironment.getApplication());
    private final List<String> topCalls = new ArrayList<>();
    /**
     * Records top card calls. "update:true,false" means update was called with this map and with
     * animate false.
     */
    private final MapCardController.TopCard top = new MapCardController.TopCard() {
        public void onDayNightChanged() {
            topCalls.add("dayNight");
        }

        public void update(NavMap m, boolean animate) {
            topCalls.add("update:" + (m == map) + "," + animate);
        }
    };
    private final MapCardController controller = new MapCardController(map, card, top);

    /**
     * Moves the main looper's clock on by the given time, running every task that comes due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends one touch event at (5, 5), stamped with the current uptime.
     */
    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void cardHidesWhileTheMapIsWorkedAndComesBack() {
        View mapView = new View(RuntimeEnvironment.getApplication());
        controller.attach(mapView);
        touch(mapView, MotionEvent.ACTION_DOWN);
        touch(mapView, MotionEvent.ACTION_MOVE);
        touch(mapView, MotionEvent.ACTION_MOVE);
        // A down and two moves leave the card visible; the third move hides it.
        assertEquals(View.VISIBLE, card.getVisibility());
        touch(mapView, MotionEvent.ACTION_MOVE);
        assertEquals(View.GONE, card.getVisibility());
        idle(5000);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Map interaction hides the card at once, and 5 s later it is shown again.
        map.onUserInteraction();
        assertEquals(View.GONE, card.getVisibility());
        idle(5000);
        assertEquals(View.VISIBLE, card.getVisibility());
        // With auto-hide off, the card hidden by interaction is not shown again after 5 s.
        controller.setAutoHideEnabled(false);
        map.onUserInteraction();
        idle(5000);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void hintHidesOnMapWorkAndComesBack() {
        View hint = new View(RuntimeEnvironment.getApplication());
        // The controller is not kept, yet it still hides and restores the hint on map interaction.
        new HintCardController(map, hint);
        map.onUserInteraction();
        assertEquals(View.GONE, hint.getVisibility());
        idle(5000);
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void dayNightAndTopCardRefresh() {
        DayNight.setMode(DayNight.NIGHT);
        controller.refreshDayNight();
        // Night mode reaches the map only after the looper runs.
        idle(0);
        assertTrue(map.isNightMode());
        DayNight.setMode(DayNight.DAY);
        controller.refreshDayNight();
        new MapCardController.TopCardUpdater(controller).requestUpdate();
        idle(0);
        assertFalse(map.isNightMode());
        // The two refreshes and the one update request each reached the top card, in this order.
        assertEquals("[dayNight, dayNight, update:true,false]", topCalls.toString());
        // Restores AUTO, since the mode is static and would otherwise carry into other tests.
        DayNight.setMode(DayNight.AUTO);
    }

    @Test
    public void sessionExpiresAfterThreeIdleChecks() {
        String session = NavSessionUtils.getSessionId();
        controller.attach(new View(RuntimeEnvironment.getApplication()));
        idle(65000 * 2 + 30000);
        // onUserActive restarts the idle count after 160 s. From then, 165 s of idling does not
        // expire the session, but 230 s does.
        controller.onUserActive();
        idle(35000 + 65000 * 2);
        assertFalse(controller.isSessionExpired());
        idle(65000);
        assertTrue(controller.isSessionExpired());
        // Expiry also replaces the session id.
        assertNotEquals(session, NavSessionUtils.getSessionId());
        map.onUserInteraction();
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void routeUrlIsSignedWithTheQueryItReturns() {
        SignedUrlProvider provider = new SignedUrlProvider();
        // A non-null path is returned unchanged, and no signature is made.
        assertEquals("/route?x=1", provider.buildUrl("/route?x=1"));
        assertNull(provider.getSignature());
        // A null path builds the route query. The signed text is GET, the route server host, that
        // query and a User-Agent line, each ending in a newline.
        String query = provider.buildUrl(null);
        assertEquals("?token=YOUR_TOKEN&q=test&strategy=2&fm=1", query);
        assertEquals(RequestSigner.sign(("GET\n" + HostConstant.getROUTE_SERVER() + "\n" + query
                + "\nUser-Agent：" + MapUtil.getUserAgent() + "\n").getBytes()), provider.getSignature());
        // With ISENCRYPT off no query is built. The flag is set back afterwards because it is
        // static.
        HostConstant.ISENCRYPT = false;
        assertNull(new SignedUrlProvider().buildUrl(null));
        HostConstant.ISENCRYPT = true;
    }
}
