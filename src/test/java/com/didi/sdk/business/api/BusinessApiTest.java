/*
 * Each test drives one piece directly. Config parsing runs through a worker thread, and a DMC
 * message is built from JSON with a typed listener. Push delivery is injected through the client
 * while observers are added and removed. Popup text is read after its config is written into the
 * settings preferences.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig;
import com.didi.sdk.business.api.dmc.model.DmcMessage;
import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.PushServiceProxy;
import com.didi.sdk.business.api.popup.MarketPopupUtil;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.push.PushClient;
import com.didichuxing.apollo.sdk.Apollo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

/** The recording config, DMC messages, the push facade and the marketing-popup source text. */
@RunWith(RobolectricTestRunner.class)
public class BusinessApiTest {

    /**
     * Waits on a one-thread executor and rethrows the job's own exception instead of the
     * ExecutionException wrapper, so assertThrows sees the real type, such as NullPointerException
     * for an empty string.
     */
    private static <T> T onWorker(Callable<T> job) throws Exception {
        try {
            return Executors.newSingleThreadExecutor().submit(job).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void recordConfigFromServerJsonInMilliseconds() throws Exception {
        // Server durations come out multiplied by 1000: 60, 120 and 900 become 60000, 120000 and
        // 900000, and the deny duration equals the 60000 grant timeout.
        AudioRecordConfig config = onWorker(() -> AudioRecordConfig.fromJson("{\"upload_url\":\"http://127.0.0.1/u\","
                + "\"microphone_no_response_time\":60,\"prolonged_duration\":120,\"prolonged_duration2\":900,"
                + "\"microphone_block\":{\"time_arr\":[5,10],\"flag\":1}}"));
        assertEquals("http://127.0.0.1/u", config.getUploadUrl());
        assertEquals(60000, config.getGrantPermisTimeout());
        assertEquals(60000L, config.maxDenyDuration());
        assertEquals(120000, config.getProlongedRecordTime());
        assertEquals(900000, config.getProlongedRecordTime2());
        assertArrayEquals(new int[]{5, 10}, config.getMicrophoneBlock().getTimeArr());
        assertThrows(NullPointerException.class, () -> onWorker(() -> AudioRecordConfig.fromJson("")));
    }

    /**
     * Body type for the message; the assertions show the JSON keys oid and price filled into these
     * fields of the same name.
     */
    public static class Body {
        String oid;
        int price;
    }

    /**
     * Passed to DmcMessage to give it the Body type; it ignores deliveries and targets message
     * type 1.
     */
    private static final DmcDiPushListener<Body> LISTENER = new DmcDiPushListener<Body>() {
        @Override
        public void onReceived(DmcMessage<Body> dmcMsg) {
        }

        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{1};
        }
    };

    @Test
    public void bareJsonDmcMessageGetsDefaultHeader() throws Exception {
        DmcMessage<Body> bare = new DmcMessage<>(new JSONObject("{\"oid\":\"o-2\",\"price\":12}"), LISTENER);
        assertEquals("o-2", bare.body.oid);
        assertEquals(12, bare.body.price);
        // Without a header, the message id is empty and the sequence id takes UnifyReq's default.
        assertEquals("", bare.msgId);
        assertEquals(UnifyReq.DEFAULT_ID, bare.sequenceId);
    }

    @Test
    public void pushFacadeForwardsToTheChannel() {
        StringBuilder got = new StringBuilder();
        CommonDiPushListener listener = new CommonDiPushListener() {
            @Override
            public void onReceived(String msg) {
                got.append(msg).append(';');
            }

            @Override
            public int getTargetMsgType() {
                return 4242;
            }
        };
        PushServiceProxy push = PushServiceProxy.getInstance();
        // The start listener receives the offline flag, which the log shows as false.
        push.addListener(isOffline -> got.append("started ").append(isOffline).append(';'));
        push.start();
        assertTrue(push.isRunning());
        push.addObserver(listener);
        // The client reports one reached observer for type 4242 while the listener is added and
        // none after it is removed, so "gone" never reaches the log.
        assertEquals(1, PushClient.getClient().deliver(4242, "hello".getBytes(StandardCharsets.UTF_8)));
        push.removeObserver(listener);
        assertEquals(0, PushClient.getClient().deliver(4242, "gone".getBytes(StandardCharsets.UTF_8)));
        assertEquals("started false;hello;", got.toString());
    }

    /**
     * Writes the popup source config into the settings preferences under the key whose value
     * changes getSourceTxt's answers below; commit writes it synchronously before the next call.
     */
    private static void toggle(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("kfdriver_pop_source_config", json).commit();
    }

    @Test
    public void marketPopupSourceText() {
        // With no stored config the text is empty, even when a server text is passed.
        assertEquals("", MarketPopupUtil.INSTANCE.getSourceTxt("server"));
        toggle("{\"allow\":true,\"params\":{\"use_service\":1,\"zx_act_main_part\":\"Spring offer\"}}");
        // With allow true and use_service 1, the passed server text is returned when given,
        // otherwise the configured main part.
        assertEquals("server", MarketPopupUtil.INSTANCE.getSourceTxt("server"));
        assertEquals("Spring offer", MarketPopupUtil.INSTANCE.getSourceTxt(null));
        // use_service 0 and allow false both give an empty text.
        toggle("{\"allow\":true,\"params\":{\"use_service\":0}}");
        assertEquals("", MarketPopupUtil.INSTANCE.getSourceTxt("server"));
        toggle("{\"allow\":false,\"params\":{\"use_service\":1,\"zx_act_main_part\":\"x\"}}");
        assertTrue(MarketPopupUtil.INSTANCE.getSourceTxt("server").isEmpty());
    }
}
