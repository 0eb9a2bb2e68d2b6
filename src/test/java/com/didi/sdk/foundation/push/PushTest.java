/*
 * Covers how pushed messages are handled. PushClient.deliver sends a signed arrival receipt to a
 * local HTTP server only for messages that carry a pid. Typed listeners decode their payload and
 * keep failures inside onPush. The pushMsg helper builds the wire bytes that two of the tests feed
 * in. The DMC test checks that a JSON body is parsed into the listener's generic type, and that
 * malformed JSON fails in the constructor.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.dmc.model.DmcMessage;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.google.gson.JsonParseException;
import com.didi.sdk.foundation.LocalServer;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.listener.broadorder.BroadOrderDiPushListener;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;

import okio.ByteString;

/** Pushed messages: the arrival receipt, and the typed order listeners that handle them safely. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Encodes a PushMsg with a sub-type, an optional payload and an optional pid; a null payload
     * or pid leaves that field unset.
     */
    private static byte[] pushMsg(int type, byte[] payload, Long pid) {
        return new PushMsg(type, payload == null ? null : ByteString.of(payload), pid).toByteArray();
    }

    @Test
    public void pushWithPidSendsSignedReceipt() throws Exception {
        // The local server answers the receipt path with errno 0 and records every request it
        // receives.
        try (LocalServer server = new LocalServer("/server/msgmonitor/update", "{\"errno\":0}")) {
            // Points push requests at the local server through the host stored in the
            // request-environment preferences. commit writes the value before the deliveries below
            // run.
            RuntimeEnvironment.getApplication().getSharedPreferences(RequestEnvService.PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString("push_host", "127.0.0.1:" + server.server.getAddress().getPort()).commit();
            // The token "tok" becomes one of the signed receipt parameters.
            PushClient.getClient().setOption(new PushOption("tok"));
            int type = MsgType.kMsgTypeAppPushMessageReq.getValue();
            // This message has no pid, so no receipt is sent. The single 0xff byte that follows
            // fails to decode and sends none either.
            PushClient.getClient().deliver(type, pushMsg(1, null, null));
            PushClient.getClient().deliver(type, new byte[]{(byte) 0xff});
            // Only this message, with pid 42, should produce a receipt, and deliver returns a
            // positive value for it.
            assertTrue(PushClient.getClient().deliver(type, pushMsg(1, null, 42L)) > 0);
            LocalServer.await(() -> !server.requests.isEmpty());
            // Waits beyond the first request so that any extra receipt would show up in the count.
            Thread.sleep(200);
            // The expected sign is the MD5 of "p_id=42&state=3&token=tok", written as lowercase
            // hex and zero-padded to 32 digits by %032x.
            String md5 = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest("p_id=42&state=3&token=tok".getBytes("UTF-8"))));
            assertEquals(1, server.requests.size());
            // The recorded request carries the three parameters followed by the sign.
            assertEquals("/server/msgmonitor/update?p_id=42&state=3&token=tok&sign=" + md5, server.requests.get(0));
        }
    }

    /**
     * Records the order id and throws on an empty one, so the test can check that the failure does
     * not escape onPush.
     */
    static class OrderListener extends BroadOrderDiPushListener {
        String oid;

        @Override
        public void handleMsg(DriverNewOrderComingReq msg) {
            if (msg.oid.isEmpty()) {
                throw new IllegalStateException("no order");
            }
            oid = msg.oid;
        }
    }

    @Test
    public void orderListenerTakesItsPayloadAndSurvivesFailures() {
        OrderListener listener = new OrderListener();
        // The listener subscribes to the app push message channel.
        assertEquals(MsgType.kMsgTypeAppPushMessageReq.getValue(), listener.getPushMsgType());
        int newOrder = PushMessageType.kPushMessageTypeDriverNewOrderComingReq.getValue();
        int cancelled = PushMessageType.kPushMessageTypeDriverOrderCancelledReq.getValue();
        // A message with the wrong sub-type is ignored, even though its payload would decode.
        listener.onPush(pushMsg(cancelled, new DriverNewOrderComingReq("x").toByteArray(), null));
        // This message has the right sub-type but an empty oid, so handleMsg throws and onPush has
        // to absorb the exception.
        listener.onPush(pushMsg(newOrder, new DriverNewOrderComingReq("").toByteArray(), null));
        // These bytes do not parse as a PushMsg.
        listener.onPush(new byte[]{(byte) 0xff, 1});
        // Runs any handling that was posted to the main thread before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // None of the three messages above set an id.
        assertNull(listener.oid);
        // A valid new-order push finally sets the id.
        listener.onPush(pushMsg(newOrder, new DriverNewOrderComingReq("A17").toByteArray(), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A17", listener.oid);
    }

    /**
     * Target type for the DMC body's JSON; its oid field receives "A9".
     */
    static class Card {
        String oid;
    }

    @Test
    public void dmcMessageBodyTakesTheListenersType() {
        DmcDiPushListener<Card> listener = new DmcDiPushListener<Card>() {
            @Override
            public void onReceived(DmcMessage<Card> dmcMsg) {
            }

            @Override
            public int[] getTargetMsgTypes() {
                // Type 7 matches the request's msg_type "7".
                return new int[]{7};
            }
        };
        UnifyReq req = new UnifyReq.Builder().id(3).msg_id("m1").msg_type("7").msg_body("{\"oid\":\"A9\"}").build();
        // The message takes its body type from the listener, so the JSON is read into a Card. The
        // request's id and msg_id become the sequence id and message id.
        DmcMessage<Card> msg = new DmcMessage<>(req, listener);
        assertEquals("A9", msg.body.oid);
        assertEquals(3, (int) msg.sequenceId);
        assertEquals("m1", msg.msgId);
        // Truncated JSON fails in the constructor with Gson's JsonParseException.
        assertThrows(JsonParseException.class, () -> new DmcMessage<>(new UnifyReq.Builder().msg_body("[1").build(), listener));
    }
}
