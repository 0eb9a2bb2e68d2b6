/*
 * Tests AlphaCarFace, a detector that is fed NV21 preview frames, runs detection on its own
 * handler thread and reports to a DetectorConfig listener on the main thread. The app listener
 * records each callback as a string. It keeps the callback passed to checkScore or onCallback in
 * pending, so the test can resume detection with onDone. feed sends one synthetic frame and polls
 * the main looper until an expected event appears. The tests cover config clamping, miss counting,
 * rounds ended by enough hits, resets, timeouts and release.
 */
package com.didi.sec.algo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

@RunWith(RobolectricTestRunner.class)
public class AlphaCarFaceTest {
    /**
     * Event log with entries such as "start", "car1" and "counts2"; the timeout loop clears it.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The latest resume callback. Detection stays stopped until the test calls onDone on it.
     */
    private DetectorConfig.Callback pending;
    /**
     * The frame handed to onFrameQueued, used to check the box found for the block.
     */
    private DetectorConfig.Listener.Frame result;
    /**
     * The queue's size at the moment a frame was queued.
     */
    private int queued;

    /** Records the callbacks, each checked to come on the main thread. */
    private final DetectorConfig.Listener app = new EmptyListener() {
        private void add(String event) {
            // Fails the test if a callback arrives on any thread other than the main looper.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            events.add(event);
        }

        @Override public void onFrameStart(Frame frame) { add("start"); }
        @Override public void onFrame(int code) { add("frame" + code); }
        // Only the miss count is logged; for example, two frames with no car give counts2.
        @Override public void onCounts(int misses, int frames) { add("counts" + misses); }
        // Logs the index reported for the detected car.
        @Override public void onFaceData(long ts, int index, RectF box, RectF roi, float a, float b, float c, float score, float d, float e, float f, float g) { add("car" + index); }
        @Override public void onReset() { add("reset"); }
        // The timeout path hands over a callback that resumes detection.
        @Override public void onCallback(DetectorConfig.Callback callback) { add("callback"); pending = callback; }
        // The end of a round hands over a callback that resumes detection.
        @Override public void checkScore(float score, DetectorConfig.Callback callback) { add("check"); pending = callback; }

        @Override
        public void onFrameQueued(Frame frame, Queue<Frame> queue) {
            add("queued");
            result = frame;
            queued = queue.size();
        }
    };

    /** A 64x48 NV21 frame: dark, with a bright 32x32 block at x 16..48, y 8..40 when car is set. */
    private static byte[] frame(boolean car) {
        // NV21 size is a full Y plane plus a quarter-size interleaved VU plane: 64*48*3/2 = 4608
        // bytes.
        byte[] nv21 = new byte[64 * 48 * 3 / 2];
        // 128 is neutral chroma, so only the luma written below shapes the picture.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // Luma 16 gives the dark background and 235 the bright block, which is 32 columns
                // by 32 rows.
                nv21[y * 64 + x] = (byte) (car && x >= 16 && x < 48 && y >= 8 && y < 40 ? 235 : 16);
            }
        }
        return nv21;
    }

    private void feed(AlphaCarFace face, boolean car, String until) throws InterruptedException {
        // Only events logged after this frame count toward until.
        int before = events.size();
        face.onPreviewFrame(frame(car), 64, 48, 90, false, 0, 0, 48, 64);
        if (until == null) {
            Thread.sleep(200); // no main-thread event: give the detection thread time
            return;
        }
        // Makes up to 300 tries of 10 ms, idling the main looper each time so that posted
        // callbacks run.
        for (int i = 0; i < 300 && !events.subList(before, events.size()).contains(until); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message shows the whole log when the event never came.
        assertTrue(events + " lacks " + until, events.subList(before, events.size()).contains(until));
    }

    @Test
    public void configIsBuiltAndClamped() {
        Context context = RuntimeEnvironment.getApplication();
        // build clamps values that are out of range: a timeout of 500 becomes 1000, minFaces 0
        // becomes 1, and a negative min ratio becomes 0.3.
        DetectorConfig config = new DetectorConfig.Builder(context).setTimeoutMs(500).setMinFaces(0)
                .setMinRatio(-1f).setMaxRatio(0.8f).setMinHits(4).build();
        assertEquals(1000, config.getTimeoutMs());
        assertEquals(1, config.getMinFaces());
        assertEquals(0.3f, config.getMinRatio(), 0f);
        assertEquals(0.8f, config.getMaxRatio(), 0f);
        assertEquals(4, config.getMinHits());
        // The default timeout is 3000 ms.
        assertEquals(3000, new DetectorConfig.Builder(context).build().getTimeoutMs());
        assertSame(context, config.getContext());
    }

    @Test
    public void framesWithoutACarCountAsMisses() throws Exception {
        AlphaCarFace face = new AlphaCarFace(new DetectorConfig.Builder(RuntimeEnvironment.getApplication())
                .setListener(app).setMinHits(2).setFrameCount(9).build());
        // Detection needs its model. waitForModel blocks for up to 2000 ms and must report the
        // model ready.
        assertTrue(face.waitForModel(2000));
        feed(face, true, "car1");
        // Two frames with no car add to the misses, which are later reported as counts2.
        feed(face, false, null);
        feed(face, false, null);
        // The second hit reaches minHits 2 and ends the round with checkScore.
        feed(face, true, "check");
        assertTrue(events.toString(), events.contains("counts2"));
        face.release();
    }

    @Test
    public void detectsRoundsRetriesAndReleases() throws Exception {
        DetectorConfig config = new DetectorConfig.Builder(RuntimeEnvironment.getApplication())
                .setListener(app).setMinHits(2).setFrameCount(3).setIntervalMs(500).setTimeoutMs(5000).build();
        AlphaCarFace face = new AlphaCarFace(config);
        assertTrue(face.waitForModel(2000));

        // The first hit starts the round and reports the car at index 1.
        feed(face, true, "car1");
        feed(face, true, "check"); // two hits end the round
        assertEquals(Arrays.asList("start", "car1"), events.subList(0, 2));
        assertTrue(events.containsAll(Arrays.asList("queued", "counts0")));
        // The queue holds two frames, one for each hit.
        assertEquals(2, queued);
        // the block, turned 90 degrees clockwise, in the 48x64 image
        assertEquals(new RectF(8, 16, 40, 48), result.faceRect);
        assertTrue(result.y > 0.8f);
        assertTrue(face.stopped.get()); // waits for checkScore's callback
        // onDone on the callback from checkScore resumes detection.
        pending.onDone();
        assertFalse(face.stopped.get());

        // the third processed frame is counted on the main thread; the open round resets and restarts after intervalMs
        feed(face, true, "start");
        feed(face, false, null);
        feed(face, false, "reset");
        assertTrue(events.contains("frame5"));
        assertTrue(face.stopped.get());
        // Advancing the main looper by intervalMs, 500, restarts detection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(face.stopped.get());

        // nothing found within timeoutMs: stops and waits for onCallback's callback, each time
        for (int i = 0; i < 2; i++) {
            // Moves the clock past timeoutMs, 5000, so the next frame finds the round timed out.
            ShadowSystemClock.advanceBy(Duration.ofMillis(5001));
            events.clear();
            // Once timed out, even a frame with a car leads only to onCallback.
            face.onPreviewFrame(frame(true), 64, 48, 90, false, 0, 0, 48, 64);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("callback"), events);
            // Resuming through onDone clears stopped; the loop checks that a second timeout
            // behaves the same way.
            pending.onDone();
            assertFalse(face.stopped.get());
        }

        face.release();
        // release ends the handler thread, and join waits up to 2000 ms for it to finish.
        face.handlerThread.join(2000);
        assertFalse(face.handlerThread.isAlive());
        // The detector object remains after release, but detect now returns null.
        assertNotNull(face.carDetector);
        assertEquals(null, face.detect(new byte[48 * 64 * 4], 48, 64, 0, 0, 48, 64)); // the model is released
    }
}
