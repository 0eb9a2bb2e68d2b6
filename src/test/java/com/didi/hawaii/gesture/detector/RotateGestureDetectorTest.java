/*
 * Drives the rotate detector with synthetic finger events and records what its listener is asked
 * and told. turned places two fingers 50 px on either side of (100, 100) along a line at the given
 * angle. In the first test the first turn starts the gesture and the next reports a signed angle
 * and one step. In the second, a small turn and a turn made while both fingers drag down never
 * start it.
 */
package com.didi.hawaii.gesture.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotateGestureDetectorTest {
    /**
     * steps holds each reported angle step, asked holds each angle passed to shouldRotate, and
     * starts counts shouldStart calls.
     */
    private final List<Float> steps = new ArrayList<>();
    private final List<Float> asked = new ArrayList<>();
    private int starts;

    private RotateGestureDetector detector() {
        RotateGestureDetector detector = new RotateGestureDetector(RuntimeEnvironment.getApplication(), null);
        detector.setListener(new RotateGestureDetector.DefaultRotateListener() {
            @Override
            public boolean shouldStart(RotateGestureDetector d) {
                starts++;
                return true;
            }

            @Override
            public boolean shouldRotate(RotateGestureDetector d, float angle) {
                asked.add(angle);
                return true;
            }

            @Override
            public void onRotateUpdate(RotateGestureDetector d, float vx, float vy, float angleStep) {
                steps.add(angleStep);
            }
        });
        return detector;
    }

    /**
     * Builds one finger pointer per x,y pair, with ids equal to their index. downTime is 0 and
     * time is the event time.
     */
    private static MotionEvent event(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the coordinates come meta state 0, button state 0, x and y precision 1, then
        // device id, edge flags, source and flags all 0.
        return MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Both fingers turn about the centre (100, 100), each by the given degrees a step. */
    private static float[] turned(double degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r) * 50;
        float sin = (float) Math.sin(r) * 50;
        // For example, turned(0) gives fingers at (50, 100) and (150, 100), and turned(90) gives
        // (100, 50) and (100, 150).
        return new float[]{100 - cos, 100 - sin, 100 + cos, 100 + sin};
    }

    @Test
    public void twoFingerTurnStartsThenReportsSignedAngleAndSteps() {
        RotateGestureDetector detector = detector();
        detector.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, 50, 100));
        // Second finger down, with its pointer index 1 shifted into the upper action bits as
        // Android packs it.
        detector.onTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), turned(0)));
        // A 10 degree turn starts the gesture after one shouldStart call but reports no step yet.
        detector.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, turned(10)));
        assertEquals(1, starts);
        assertTrue(detector.isInProgress());
        assertTrue(steps.isEmpty());
        // A further 10 degree turn is asked about once as -10. getAngle gives the same value.
        detector.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, turned(20)));
        assertEquals(1, asked.size());
        assertEquals(-10f, asked.get(0), 0.01f);
        assertEquals(-10f, detector.getAngle(), 0.01f);
        // the angle above 2 degrees with no focal move gives a velocity of angle * 500 on each axis
        assertEquals(1, steps.size());
        // Lifting the second finger ends the gesture.
        detector.onTouchEvent(event(40, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), turned(20)));
        assertFalse(detector.isInProgress());
    }

    @Test
    public void smallTurnAndParallelDragDoNotStart() {
        RotateGestureDetector detector = detector();
        // Raising the threshold to 3 keeps 5, because raise never lowers it.
        detector.setAngleThreshold(5);
        detector.raiseAngleThreshold(3);
        assertEquals(5f, detector.getAngleThreshold(), 0f);
        detector.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, 50, 100));
        detector.onTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), turned(0)));
        // A 4 degree turn stays under the 5 degree threshold.
        detector.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, turned(4)));
        // both fingers moving down while the line turns 10 degrees: under the 16.3 degree floor
        float[] down = turned(14);
        down[1] += 200;
        down[3] += 200;
        detector.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, down));
        // Neither move reached shouldStart.
        assertEquals(0, starts);
        assertFalse(detector.isInProgress());
    }
}
