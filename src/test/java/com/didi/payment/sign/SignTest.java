/*
 * Robolectric tests for the sign flow with UI, where a headless fragment queries the sign status,
 * reports each outcome to a result listener and shows progress, retry and success dialogs. Each
 * test collects the listener's reports in one list as "ok:channel" strings. Dialogs are read back
 * through the shadow dialog registry. The last test starts a local HTTP server and points the RPC
 * base URL at it through shared preferences. It then checks that the marketing fragment and the
 * success dialog show the server's text.
 */
package com.didi.payment.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.view.PaymentDialog;
import com.didi.payment.sign.sdk.open.SignApiProvider;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.sign.QuerySignResultCallback;
import com.didi.payment.sign.sdk.sign.SignWithUIFragment;
import com.didi.payment.sign.view.dialog.SignSucDialog;
import com.didi.payment.sign.view.fragment.SignMarketingInfoFragment;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /**
     * Each report becomes "ok:channel", so a failed report and then a successful one on channel 7
     * read [false:7, true:7].
     */
    private final List<String> results = new ArrayList<>();

    private SignWithUIFragment sign(FragmentActivity activity, int channelId) {
        // The two strings come back in dialogs: "Sign failed" heads the retry dialog, and "Try
        // again" is the message shown when a failed query offers nothing else.
        SignWithUIFragment fragment = SignWithUIFragment.newInstance(channelId, "tok", "Sign failed", "Try again");
        fragment.setResultListener((ok, channel) -> results.add(ok + ":" + channel));
        // commitNow attaches the fragment synchronously, and the tests read its dialogs and first
        // report right after sign returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "sign").commitNow();
        return fragment;
    }

    @Test
    public void notSignedOffersRetryAndSignedFinishesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        sign(activity, 7);
        PaymentDialog retry = (PaymentDialog) ShadowDialog.getLatestDialog();
        // The progress dialog was shown first, so it is index 0 of the shown dialogs even though
        // the retry dialog is now the latest.
        assertEquals("Getting the sign result…", shadowOf((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).getMessage());
        assertEquals("[false:7]", results.toString());
        assertEquals("[Sign failed, not signed, Retry]", texts(retry.getWindow().getDecorView(), new ArrayList<>()).toString());
        assertFalse(activity.isFinishing());

        // Signed state is static and keyed by channel; the finally block resets it so other tests
        // still see channel 7 unsigned.
        SignApiProvider.setSigned(7, true);
        try {
            retry.getOkButton().performClick();
            assertEquals("[false:7, true:7]", results.toString());
            PaymentDialog done = (PaymentDialog) ShadowDialog.getLatestDialog();
            assertEquals("Done", done.getOkButton().getText().toString());
            done.getOkButton().performClick();
            assertTrue(activity.isFinishing());
        } finally {
            SignApiProvider.setSigned(7, false);
        }
    }

    @Test
    public void failedQueryWithoutDataFallsBackToTheSignResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignWithUIFragment fragment = sign(activity, 3);
        QuerySignStatusParam query = new QuerySignStatusParam(3);
        // Three failing calls with code 1: a JSON body and an empty message show the fallback
        // "expired", an empty body and null data show the fragment's "Try again", and the
        // non-empty message "denied" is shown as given.
        new QuerySignResultCallback(fragment, query, "{\"state\":2}", "expired").onResult(1, "", "");
        assertEquals("expired", message());
        new QuerySignResultCallback(fragment, query, "", "expired").onResult(1, "", null);
        assertEquals("Try again", message());
        new QuerySignResultCallback(fragment, query, "{}", "expired").onResult(1, "denied", null);
        assertEquals("denied", message());
        // Code 0 counts as success; the list holds sign()'s own first failure, the three failures
        // above, then true:3.
        new QuerySignResultCallback(fragment, query, "{}", "expired").onResult(0, "", null);
        assertEquals("[false:3, false:3, false:3, false:3, true:3]", results.toString());
    }

    @Test
    public void marketingInfoAndSignSuccessDialogComeFromThePaymentServer() throws Exception {
        List<String> bodies = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/request", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(body);
            // A request carrying event=show_content gets the marketing text; any other request,
            // such as the sign-result event, gets the success text.
            String answer = body.contains("event=show_content") ? "{\"errNo\":0,\"data\":{\"text\":\"Sign and save\"}}"
                    : "{\"errNo\":0,\"data\":{\"text\":\"Signed!\"}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Stored before the fragment is added, so the fragment's requests reach the local
            // server.
            activity.getSharedPreferences(RpcServiceFactory.SETTINGS, 0).edit()
                    .putString(RpcServiceFactory.BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            SignMarketingInfoFragment fragment = new SignMarketingInfoFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            TextView content = (TextView) fragment.getView();
            // The content view is polled until it becomes visible with the answer applied.
            await(() -> content.getVisibility() == View.VISIBLE);
            assertEquals("Sign and save", content.getText().toString());
            assertTrue(bodies.get(0).contains("location=payment"));

            fragment.onSignResult(true, 9);
            await(() -> ShadowDialog.getLatestDialog() instanceof SignSucDialog);
            SignSucDialog dialog = (SignSucDialog) ShadowDialog.getLatestDialog();
            // The second request carries the sign-result event and the channel id passed to
            // onSignResult.
            assertTrue(bodies.get(1).contains("event=sign_result") && bodies.get(1).contains("channel_id=9"));
            assertTrue(dialog.isShowing());
            dialog.getConfirmButton().performClick();
            assertFalse(dialog.isShowing());
            // Confirming dismisses the dialog and shows the server's success text as a toast.
            assertEquals("Signed!", ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Index 1 is the second visible non-empty text in the latest dialog, which these tests read as
     * its message.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(dialog.getWindow().getDecorView(), new ArrayList<>()).get(1);
    }

    /**
     * Depth-first walk that appends, in child order, the text of each visible TextView with at
     * least one character, and returns the same list it was given.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so
        // posted work runs; the final assertion fails the test if the condition never came true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
