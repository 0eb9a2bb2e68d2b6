/*
 * Tests parts of the universal pay layer. The singleton helpers must make one instance each, even
 * through private constructors. Context providers must add their token to their params.
 * HttpManager must merge order fields, provider values and request values into params with a
 * repeatable sign. A service made by HttpManager is called against a local HTTP server through the
 * RPC base URL preference. Also covered are the hostname verifier, order fields in tracked events,
 * and the touch handling of the payment layout.
 */
package com.kf.universal.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.base.commonparams.CommonParams;
import com.kf.universal.base.commonparams.provider.ContextParamsProvider;
import com.kf.universal.base.registry.ContextParamsRegistry;
import com.kf.universal.base.singleton.InstanceRegistry;
import com.kf.universal.base.tracking.EventTracker;
import com.kf.universal.base.tracking.PayParamsHolder;
import com.kf.universal.base.tracking.TrackingConstants;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.onecar.view.UniversalPaymentBaseLinearLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UniversalPayTest {
    /**
     * RPC interface that HttpManager turns into a working service in the server test.
     */
    public interface PayService extends RpcService {
        void pay(Map<String, Object> params, RpcService.Callback<String> callback);
    }

    /**
     * Has only a private constructor, yet InstanceRegistry must still build it.
     */
    static class Plain {
        private Plain() {
        }
    }

    /**
     * Has no no-argument constructor, so InstanceRegistry gives null for it.
     */
    static class NoDefault {
        NoDefault(int x) {
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static ContextParamsProvider provider(String token, String uuid) {
        // Puts only uuid into the params; the token is returned separately and ends up in the
        // params through registration.
        return new ContextParamsProvider() {
            public HashMap<String, Object> getParams(Context c) {
                HashMap<String, Object> m = new HashMap<>();
                m.put("uuid", uuid);
                return m;
            }

            public String getToken(Context c) {
                return token;
            }
        };
    }

    @Test
    public void singletonsAreMadeOnceThroughPrivateConstructors() {
        assertSame(CommonParams.getInstance(), CommonParams.getInstance());
        Plain plain = InstanceRegistry.getInstance(Plain.class);
        assertSame(plain, InstanceRegistry.getInstance(Plain.class));
        InstanceRegistry.removeInstance(Plain.class);
        // Once removed, the next lookup builds a fresh instance.
        assertNotSame(plain, InstanceRegistry.getInstance(Plain.class));
        assertNull(InstanceRegistry.getInstance(NoDefault.class));
    }

    @Test
    public void providersAddTheirTokenAndParams() {
        CommonParams.getInstance().addContextProvider(provider("t-1", "u-1"));
        CommonParams.getInstance().addContextProvider(null);
        List<ContextParamsProvider> providers = ContextParamsRegistry.getProviders();
        // The entry added with the real provider is second to last, and its params hold both the
        // token and the uuid.
        Map<String, Object> params = providers.get(providers.size() - 2).getParams(context);
        assertEquals("t-1", params.get("token"));
        assertEquals("u-1", params.get("uuid"));
        // Adding null still registers an entry, and its params are only an empty token.
        assertEquals("{token=}", providers.get(providers.size() - 1).getParams(context).toString());
    }

    @Test
    public void paramsAreSignedAndServicesCallThePayServer() throws Exception {
        CommonParams.getInstance().addContextProvider(provider("t-2", "u-2"));
        CommonParams.getInstance().addStringProvider(() -> {
            HashMap<String, String> m = new HashMap<>();
            m.put("city", "12");
            return m;
        });
        UniversalPayParams pay = new UniversalPayParams();
        pay.oid = "o-9";
        // The numeric bid comes back as the string "260" in product_id.
        pay.bid = 260;
        pay.outToken = "out";
        HttpManager http = new HttpManager(context, pay, "https://pay.service.example/api");
        Map<String, String> base = new HashMap<>();
        base.put("lang", "en");
        Map<String, Object> req = new HashMap<>();
        req.put("amount", 300);
        // The result combines the order fields, the context and string providers, the base map and
        // the request map, plus a 32-character sign.
        Map<String, Object> params = http.buildParams(base, req);
        assertEquals("o-9", params.get("oid"));
        assertEquals("260", params.get("product_id"));
        assertEquals("t-2", params.get("token"));
        assertEquals("u-2", params.get("uuid"));
        assertEquals("12", params.get("city"));
        assertEquals("en", params.get("lang"));
        assertEquals(300, params.get("amount"));
        assertEquals(32, params.get("sign").toString().length());
        // Building again from the same input gives the same sign.
        assertEquals(params.get("sign"), http.buildParams(base, req).get("sign"));
        // Without a base map, lang defaults to "zh-CN".
        assertEquals("zh-CN", http.buildParams(req).get("lang"));

        String[] body = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/pay", exchange -> {
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Answers 200 with the two-byte body "ok", then closes the exchange.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            // With this preference set, the service call below is expected to reach the local
            // server's /api/pay context.
            context.getSharedPreferences(RpcServiceFactory.SETTINGS, 0).edit()
                    .putString(RpcServiceFactory.BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            String[] answer = new String[1];
            http.createService(PayService.class).pay(params, new RpcService.Callback<String>() {
                public void onSuccess(String result) {
                    answer[0] = result;
                }

                public void onFailure(IOException e) {
                    answer[0] = "failed";
                }
            });
            // Tries at most 500 times with a 10 ms sleep and a main-looper idle each, so a
            // callback posted to the main thread can run.
            for (int i = 0; i < 500 && answer[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("ok", answer[0]);
            // The form body must carry the order id and the same sign that buildParams computed.
            assertTrue(body[0].contains("oid=o-9") && body[0].contains("sign=" + params.get("sign")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void listedPayHostsAreVerified() {
        javax.net.ssl.HostnameVerifier verifier = new HttpSigner().getHostnameVerifier();
        // Listed hosts pass even with a null session.
        assertTrue(verifier.verify("pay.service.example", null));
        assertTrue(verifier.verify("common.service.example", null));
        // others go to the platform's verifier: without peer certificates, refused
        javax.net.ssl.SSLSession noPeer = (javax.net.ssl.SSLSession) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{javax.net.ssl.SSLSession.class}, (p, m, a) -> {
                    // Every SSLSession call throws, so the platform verifier cannot read peer
                    // certificates.
                    throw new javax.net.ssl.SSLPeerUnverifiedException("none");
                });
        assertFalse(verifier.verify("other.example", noPeer));
    }

    @Test
    public void payEventsCarryTheOrder() {
        UniversalPayParams pay = new UniversalPayParams();
        pay.oid = "o-1";
        pay.bid = 7;
        pay.orderStatus = 3;
        pay.carLevel = "600";
        pay.source = 4;
        // PayParamsHolder is global; the finally block clears it, so the event after the block
        // carries no order fields.
        PayParamsHolder.INSTANCE.setPayParams(pay);
        try {
            // The event's params are filled from the held pay params: oid, bid, orderStatus,
            // carLevel and source.
            EventTracker.trackEvent(TrackingConstants.SwitchKeys.PAY_BILL_SW);
            Map<String, Object> params = last().params;
            assertEquals("o-1", params.get("order_id"));
            assertEquals(7, params.get("business_id"));
            assertEquals(3, params.get("order_status"));
            assertEquals("600", params.get("carlevel"));
            assertEquals(4, params.get("source"));
            pay.isPrepay = true;
            EventTracker.trackEvent(TrackingConstants.SwitchKeys.PAY_PAY_IT_CK, new HashMap<>());
            // With isPrepay set, source is sent as 1 in place of the held value 4.
            assertEquals(1, last().params.get("source"));
        } finally {
            PayParamsHolder.INSTANCE.setPayParams(null);
        }
        EventTracker.trackEvent(TrackingConstants.SwitchKeys.CASHIER_SW);
        assertEquals("fin_pay_xzyf_cashier_sw", last().name);
        // With no pay params held, the event carries no params.
        assertTrue(last().params.isEmpty());
    }

    private static OmegaSDK.Event last() {
        List<OmegaSDK.Event> events = OmegaSDK.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void paymentLayoutSwallowsTouchesAndCanCutOffChildren() {
        // Measured and laid out at 200 by 100, with the 100 by 100 child at the left.
        UniversalPaymentBaseLinearLayout layout = new UniversalPaymentBaseLinearLayout(context);
        int[] clicks = {0};
        Button child = new Button(context);
        // Counts and consumes only ACTION_DOWN; since the count is at least 1 after the increment,
        // the check is true for every down.
        child.setOnTouchListener((v, e) -> e.getAction() == MotionEvent.ACTION_DOWN && ++clicks[0] > 0);
        layout.addView(child, 100, 100);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        // (190, 90) is outside the child, yet the layout still reports the down as consumed.
        assertTrue(tap(layout, 190, 90));
        // Inside the child, the down reaches the child's listener, so the count becomes 1.
        assertTrue(tap(layout, 5, 5));
        assertEquals(1, clicks[0]);
        layout.setIntercept(true);
        // Once interception is on, a tap on the child is still consumed but no longer reaches it,
        // so the count stays at 1.
        assertTrue(tap(layout, 5, 5));
        assertEquals(1, clicks[0]);
    }

    private static boolean tap(UniversalPaymentBaseLinearLayout layout, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Returns whether the down was consumed; the up 10 ms later completes the gesture.
        boolean down = layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        return down;
    }
}
