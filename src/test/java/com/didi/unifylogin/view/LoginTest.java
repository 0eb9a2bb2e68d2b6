/*
 * Runs the one-key login and bind pages against a local HTTP server that answers
 * /passport/getActions. The server records each request body and replies with answer[0], and the
 * RPC base URL preference is pointed at it before each test. show adds a page to a Robolectric
 * activity and waits, through this class's own await, for the action list to arrive. The tests
 * read results from toasts, shadow dialogs, OmegaSDK events and the flow step. The last test
 * checks SessionManager snapshots instead.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.action.ActionStore;
import com.didi.unifylogin.base.flow.LoginFlow;
import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginNetState;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.LoginSession;
import com.didi.unifylogin.base.session.LoginGlobals;
import com.didi.unifylogin.base.session.SessionManager;
import com.didi.unifylogin.base.session.SessionSnapshot;
import com.didi.unifylogin.onekey.OneKeyLoginHelper;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept in a one-element array so a test can change the reply between requests; the handler
     * reads the current value on each call.
     */
    private final String[] answer = {"{\"errno\":0,\"actions\":[\"one_key\",\"password\"]}"};
    /**
     * The server thread adds to this list while the test thread reads it.
     */
    private final List<String> posted = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** The sign-in server, which the RPC setting points at. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the base URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passport/getActions", exchange -> {
            // Stores the body as sent, e.g. "scene=1" for the one-key page.
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = answer[0].getBytes(StandardCharsets.UTF_8);
            // An empty answer gives status 500 with -1, meaning no body; any other answer gives
            // 200 with its exact length.
            exchange.sendResponseHeaders(bytes.length == 0 ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // commit writes at once, so the URL is in place before any page sends its first request.
        RuntimeEnvironment.getApplication().getSharedPreferences(RpcServiceFactory.SETTINGS, 0).edit()
                .putString(RpcServiceFactory.BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Adds the page, which asks for its actions, and waits for the answer. */
    private static <T extends OneKeyLoginFragment> T show(T fragment) throws InterruptedException {
        // Clears actions left by an earlier page, so the wait below only ends on this page's
        // answer.
        ActionStore.setActions(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment's lifecycle right away, which is where the actions request
        // is sent.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> !ActionStore.getActions().isEmpty());
        return fragment;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as toasts and dialogs posted from
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastEvent() {
        List<OmegaSDK.Event> events = OmegaSDK.getEvents();
        OmegaSDK.Event e = events.get(events.size() - 1);
        // The params map is appended in its toString form, e.g.
        // "pub_authorized_login_oauth_fail_sw{}".
        return e.name + e.params;
    }

    private static void toggles(boolean on) {
        // Both switches get the same JSON value, e.g. {"allow":true}.
        String allow = "{\"allow\":" + on + "}";
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("login_one_key", allow).putString("login_other_way_dialog", allow).commit();
    }

    /**
     * Reports a one-key provider on the given channel whose token request fails at once, on the
     * calling thread.
     */
    private static LoginFlow.TokenProvider failing(String channel) {
        return new LoginFlow.TokenProvider() {
            public boolean isOneKey() { return true; }
            public String getChannel() { return channel; }
            public void getToken(LoginFlow.TokenCallback callback) { callback.onFailure(); }
        };
    }

    @Test
    public void oneKeyBindScreenBindsAndFallsBackToPhoneBinding() throws Exception {
        OneKeyBindFragment fragment = show(new OneKeyBindFragment());
        assertEquals("Bind a phone number", fragment.titleBar.title.getText().toString());
        assertEquals("Bind this phone number to your account", fragment.titleBar.subTitle.getText().toString());
        assertEquals(View.GONE, fragment.titleBar.logo.getVisibility());
        assertEquals(View.VISIBLE, fragment.otherPhoneLine.getVisibility());
        assertEquals(View.GONE, fragment.mNewProblemWay.getVisibility());
        assertEquals("One-key bind", fragment.nextBtn.getText().toString());
        assertEquals(LoginScene.SCENE_THIRD_ONE_BIND_LOGIN, fragment.getScene());
        // The bind page sends scene=2 in its one request.
        assertEquals(Arrays.asList("scene=2"), posted);
        assertTrue(fragment.messager.isCanBack());
        fragment.refresh();
        assertEquals(fragment.getString(com.didi.one.unifylogin.login.R.string.login_unify_one_key_clause),
                fragment.clause.getText().toString());

        // the carrier stand-in gives no token: the bind scene goes to binding a typed-in phone
        fragment.nextBtn.performClick();
        // The toast is posted to the main looper, so it is run before it is checked.
        idle();
        assertEquals("Could not get the one-key login token", ShadowToast.getTextOfLatestToast());
        assertEquals("pub_authorized_login_oauth_fail_sw{}", lastEvent());
        assertEquals(LoginState.STATE_BIND_THIRD_PHONE.ordinal(), fragment.getFlowStep());
        // Moves the flow back to its start, so the next check shows that the other-phone link
        // reaches the bind step by itself.
        fragment.resetLoginFlow();
        fragment.mNewPhoneWay.performClick();
        assertEquals(LoginState.STATE_BIND_THIRD_PHONE.ordinal(), fragment.getFlowStep());
    }

    @Test
    public void repeatedOneKeyFailuresOfferAnotherWay() throws Exception {
        OneKeyLoginFragment fragment = show(new OneKeyLoginFragment());
        toggles(true);
        // Three earlier failures, together with the switches turned on, make the next failure
        // offer the other-way dialog instead of only a tip.
        for (int i = 0; i < 3; i++) OneKeyLoginHelper.onTokenFailure();
        fragment.flow.getThirdPartyToken(failing("oneKeyCL"));
        idle();
        // A failure through getThirdPartyToken is logged with token_from=2, while the button path
        // below logs token_from=1.
        assertEquals("pub_passport_app_login_other_sw{token_from=2}", lastEvent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling keeps the flow on the one-key step.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("pub_passport_app_login_other_cancel_ck{}", lastEvent());
        assertEquals(LoginState.STATE_ONE_KEY.ordinal(), fragment.getFlowStep());

        fragment.nextBtn.performClick();
        idle();
        assertEquals("pub_passport_app_login_other_sw{token_from=1}", lastEvent());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog == null || !dialog.isShowing());
        // Accepting moves the flow to phone number input.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("pub_passport_app_login_other_next_ck{}", lastEvent());
        assertEquals(LoginState.STATE_INPUT_PHONE.ordinal(), fragment.getFlowStep());

        // with the dialog turned off only the tip shows
        toggles(false);
        // Clears the dialog the shadow last recorded, so the null check below only sees dialogs
        // shown from here on.
        ShadowAlertDialog.reset();
        fragment.resetLoginFlow();
        fragment.nextBtn.performClick();
        idle();
        // With the switches off, no dialog appears, the toast shows, and the step stays at one-key
        // even though the failure count is past three.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Could not get the one-key login token", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginState.STATE_ONE_KEY.ordinal(), fragment.getFlowStep());
    }

    @Test
    public void pageAsksForActionsAndRefreshesOrTheFlowFails() throws Exception {
        OneKeyLoginFragment fragment = show(new OneKeyLoginFragment());
        // The one-key page sends scene=1.
        assertEquals(Arrays.asList("scene=1"), posted);
        assertEquals(Arrays.asList("one_key", "password"), ActionStore.getActions());
        // The title is cleared so the wait below can see the answer's refresh write it again.
        fragment.titleBar.setTitle("");
        fragment.flow.requestActions(); // each answer refreshes the page
        await(() -> fragment.titleBar.title.length() > 0);
        fragment.refresh();
        assertEquals(fragment.getString(com.didi.one.unifylogin.login.R.string.login_unify_one_key_clause),
                fragment.clause.getText().toString());

        // A non-zero errno counts as a failure and shows the "Login failed" toast.
        answer[0] = "{\"errno\":3}";
        fragment.flow.requestActions();
        await(() -> "Login failed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Clears the toast so the next wait cannot pass on the one shown above.
        ShadowToast.reset();
        // An empty answer makes the server reply 500, which shows the same toast.
        answer[0] = "";
        fragment.flow.requestActions();
        await(() -> "Login failed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The two failed answers leave the stored action list as the first answer set it.
        assertEquals(2, ActionStore.getActions().size());
    }

    @Test
    public void snapshotIsRestoredAndLogsReachItsListener() {
        List<String> logs = new ArrayList<>();
        SessionSnapshot snapshot = new SessionSnapshot();
        snapshot.restored = true;
        snapshot.session = new LoginSession();
        snapshot.listener = (LogListener) logs::add;
        // Saving a restored snapshot marks the net state as restored and publishes its session as
        // the global one; the snapshot had no callback, so the global callback is null.
        SessionManager.getInstance().saveSnapshot(snapshot);
        assertTrue(LoginNetState.isRestored());
        assertEquals(snapshot.session, LoginGlobals.getSession());
        assertNull(LoginGlobals.getCallback());
        // The label and the message are joined with " : ".
        SessionManager.getInstance().logWithLabel("net", "ok");
        SessionManager.getInstance().log("done");
        assertEquals(Arrays.asList("net : ok", "done"), logs);

        // An empty snapshot clears the restored flag and the global listener.
        SessionManager.getInstance().saveSnapshot(new SessionSnapshot());
        assertFalse(LoginNetState.isRestored());
        assertNull(LoginGlobals.getListener());
    }

    /**
     * Tries at most 500 times with a 10 ms sleep and a main-looper idle each, so about 5 s,
     * letting answers that are posted to the main thread run.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
