/*
 * Robolectric tests for order-card broadcasts: a card requested from a local server is sent as a
 * local broadcast, and bringing the app to the foreground re-sends it or dispatches an arrived
 * order again. A receiver registered before each test logs each action with the card's oid, or
 * else the strive oid, then the params oid. An entry such as "action_serial_view_show o-1null;"
 * therefore means card oid o-1 and no params oid. Serving state is set on the shared order cache
 * and cleared after each test.
 */
package com.didi.sdk.business.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.common.ServingStateProvider;
import com.didi.sdk.foundation.LocalServer;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;

/** The order card's answer as a local broadcast, and its recovery when the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {
    private final StringBuilder log = new StringBuilder();

    @Before
    public void setUp() {
        // no current activity: the last one shown is gone
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The card arrives as a serializable map; when it is absent, the strive oid extra
                // is logged in its place.
                Map<?, ?> card = (Map<?, ?>) intent.getSerializableExtra("param_serial_broad_order");
                log.append(intent.getAction()).append(' ')
                        .append(card != null ? card.get("oid") : intent.getStringExtra("param_serial_strive_oid"))
                        .append(intent.getStringExtra("params_oid")).append(';');
            }
        }, "action_serial_view_show", "action_serial_received_view_show", "action_order_status_changed");
    }

    @After
    public void tearDown() {
        // The order cache is reached through the singleton, so the serving state set in one test
        // is cleared before the next.
        ServingService.getInstance().getOrderCache().setServingState(null);
    }

    private void foreground() {
        new BroadOrderRecovery().onForegroundStateChanged(AppStateServiceProvider.STATE_ACTIVE);
        // Nothing may arrive within 999 ms, and the broadcast must come in the 1 ms after that,
        // pinning the recovery delay to 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("", log.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    @Test
    public void orderCardIsBroadcastAndRecoveredOnForeground() throws Exception {
        try (LocalServer ignored = new LocalServer("/dGetOrderCard/index", "{\"errno\":0,\"data\":{\"oid\":\"o-1\"}}")) {
            FlavorBroadOrderManager.getInstance().requestOrderCard("o-1");
            // Blocks until the receiver has logged something, before the local server closes.
            LocalServer.await(() -> log.length() > 0);
        }
        assertEquals("action_serial_view_show o-1null;", log.toString());
        // After a shown card the manager reports itself recoverable, and the foreground step below
        // then sends the same card again.
        assertTrue(FlavorBroadOrderManager.getInstance().isRecoverable());

        log.setLength(0);
        foreground();
        assertEquals("action_serial_view_show o-1null;", log.toString());
    }

    @Test
    public void failedAnswerNamesTheOrder() throws Exception {
        try (LocalServer ignored = new LocalServer("/dGetOrderCard/index", "{\"errno\":1001}")) {
            FlavorBroadOrderManager.getInstance().requestOrderCard("o-2");
            LocalServer.await(() -> log.length() > 0);
        }
        // A non-zero errno sends the received-view action, logged with oid o-2 and no params oid.
        assertEquals("action_serial_received_view_show o-2null;", log.toString());
    }

    @Test
    public void arrivedOrderIsDispatchedAgain() {
        // A dynamic proxy implements the provider: isDriverArrived answers true, getOrderId
        // answers "o-3" and every other method null, which throws if a method with a primitive
        // return type is called.
        ServingStateProvider state = (ServingStateProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ServingStateProvider.class},
                (proxy, method, args) -> method.getName().equals("isDriverArrived") ? Boolean.TRUE
                        : method.getName().equals("getOrderId") ? "o-3" : null);
        ServingService.getInstance().getOrderCache().setServingState(state);
        foreground();
        // Foreground recovery sends the order-status change with o-3 as the params oid and no
        // card.
        assertEquals("action_order_status_changed nullo-3;", log.toString());
    }
}
