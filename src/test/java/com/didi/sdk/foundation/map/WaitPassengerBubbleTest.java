/*
 * Robolectric tests for the bubble shown while waiting for a passenger, built with a tick limit, a
 * tick interval in milliseconds and a countdown in milliseconds. Time is advanced on the main
 * looper. The first test hides the bubble by reaching its tick limit; the second hides it when the
 * countdown ends first.
 */
package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.map.widgets.bubble.WaitPassengerBubbleShowStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The wait-for-passenger bubble counts one tick a second and hides after maxTicks, or when the countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class WaitPassengerBubbleTest {
    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void hidesAfterMaxTicks() {
        WaitPassengerBubbleShowStrategy bubble = new WaitPassengerBubbleShowStrategy(3, 1000, 60_000);
        bubble.show();
        // A count of 3 at 2500 ms means ticks at 0, 1000 and 2000 ms; by 3500 ms it has hidden,
        // and the count stays at 3.
        runFor(2500);
        assertTrue(bubble.isShowing());
        assertEquals(3, bubble.getTickCount());
        runFor(1000);
        assertFalse(bubble.isShowing());
        assertEquals(3, bubble.getTickCount());
    }

    @Test
    public void hidesWhenCountdownEndsFirst() {
        WaitPassengerBubbleShowStrategy bubble = new WaitPassengerBubbleShowStrategy(100, 1000, 2000);
        bubble.show();
        runFor(1500);
        assertTrue(bubble.isShowing());
        runFor(1000);
        assertFalse(bubble.isShowing());
        // The countdown ends at 2000 ms, before a third tick, so only the ticks at 0 and 1000 ms
        // count.
        assertEquals(2, bubble.getTickCount());
    }
}
