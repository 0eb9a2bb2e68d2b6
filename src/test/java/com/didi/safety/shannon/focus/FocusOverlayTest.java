/*
 * Robolectric test for the focus overlay: a touch moves the centre of the focus icon to the
 * finger, and the panel animates the label between numbers. The action button then locks the
 * focus, so later touches leave the icon where it is.
 */
package com.didi.safety.shannon.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FocusOverlayTest {
    @Test
    public void touchMovesTheIconTextAnimatesAndActionSetsTheFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusOverlay overlay = new FocusOverlay(activity);
        activity.setContentView(overlay);
        // Measured and laid out by hand at 480 by 800, so the icon has its size before the touch
        // centres it.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 480, 800);
        View icon = overlay.controller.focusIcon;

        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        assertEquals(300f, icon.getX() + icon.getWidth() / 2f, 0.01f); // the icon's centre is on the finger
        assertEquals(200f, icon.getY() + icon.getHeight() / 2f, 0.01f);

        overlay.panel.animateLabel(3, 1, 300);
        // Idling 400 ms of looper time, more than the 300 passed in, lets the label reach its
        // final value 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("1", overlay.controller.label.getText().toString());

        overlay.action.performClick();
        assertEquals(2, overlay.controller.mode);
        float x = icon.getX();
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(x, icon.getX(), 0.01f); // the focus stays once set
    }
}
