/*
 * Detects two-finger rotation on top of a shared base detector. canStart takes one of two paths:
 * it measures the angle around an existing pivot and asks the listener, or it requires the line
 * between the two pointers to have turned far enough before it starts the gesture. updateVelocity
 * turns the stored angle and the base velocity into onRotateUpdate calls. The angle field is
 * written only in canStart, so later calls use the angle from the last canStart that had a pivot.
 */
package com.didi.hawaii.gesture.detector;

import android.content.Context;
import android.util.Pair;

import java.util.HashSet;
import java.util.Set;

/**
 * 旋转手势
 */
public class RotateGestureDetector extends BaseGestureDetector<RotateGestureDetector.RotateListener> {

    private static final Set<Integer> SUPPORTED_POINTER_COUNTS;
    private static final float ANGLE_COS_THRESHOLD;

    static {
        SUPPORTED_POINTER_COUNTS = new HashSet<>();
        SUPPORTED_POINTER_COUNTS.add(2);
        // Cosine of 0.1 degree; an absolute cosine at or above it marks two lines as parallel or
        // opposite, so no rotation is measured.
        ANGLE_COS_THRESHOLD = (float) Math.cos(0.0017453292780017621);
    }

    /**
     * Minimum turn in degrees for checkPointers; it starts at 0, so by default only the
     * 16.3-degree floor for same-direction vertical moves applies.
     */
    private float angleThreshold;
    float angle;
    float pivotAngle;

    public RotateGestureDetector(final Context context, GestureHost gestureHost) {
        super(context, gestureHost);
    }

    @Override
    protected Set<Integer> getSupportedPointerCounts() {
        return SUPPORTED_POINTER_COUNTS;
    }

    @Override
    protected boolean canStart() {
        // The base result is discarded; the decision rests only on the pivot, pointer and listener
        // checks below.
        super.canStart();

        if (hasValidPivot()) {
            angle = computeAngle();
            return listener.shouldRotate(this, angle);
        } else {

            // Without a pivot, start only when the pointer line has rotated past the threshold and
            // the listener agrees.
            if (checkPointers(2)) {
                if (listener.shouldStart(this)) {
                    beginGesture();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected boolean checkPointers(int newPointers) {
        float p1Y1 = getPrevious(0).y;
        float p1Y2 = getPrevious(1).y;

        float p2Y1 = getCurrent(0).y;
        float p2Y2 = getCurrent(1).y;

        float p1X1 = getPrevious(0).x;
        float p1X2 = getPrevious(1).x;

        float p2X1 = getCurrent(0).x;
        float p2X2 = getCurrent(1).x;

        float baseAngleThreshold = getAngleThreshold();

        // Both pointers moved in the same vertical direction, e.g. y deltas of -5 and -3 give a
        // product of 15 > 0, so a parallel drag must turn at least 16.3 degrees to count.
        if ((p1Y1 - p2Y1) * (p1Y2 - p2Y2) > 0) {
            baseAngleThreshold = baseAngleThreshold > 16.3f ? baseAngleThreshold : 16.3f;
        }

        float prevDx = p1X2 - p1X1;
        float prevDy = p1Y2 - p1Y1;
        float currDx = p2X2 - p2X1;
        float currDy = p2Y2 - p2Y1;

        // cosine of the angle between the previous and the current pointer line
        double cosAngle = (prevDx * currDx + prevDy * currDy)
                / (Math.sqrt(prevDx * prevDx + prevDy * prevDy) * Math.sqrt(currDx * currDx + currDy * currDy));
        // A zero-length pointer line makes cosAngle NaN, so both tests fail and the check returns
        // false.
        if (Math.abs(cosAngle) < ANGLE_COS_THRESHOLD && Math.abs(Math.acos(cosAngle) * 180.0D / Math.PI) > baseAngleThreshold) {
            return super.checkPointers(newPointers);
        }
        return false;
    }

    @Override
    protected void updateVelocity() {
        super.updateVelocity();
        // An angle of exactly zero means no rotation, so the base's linear velocity is dropped.
        if (angle == 0) {
            velocityX = 0;
            velocityY = 0;
        }
        // The pointers turned more than 2 degrees while nearly still, so a velocity is built from
        // the angle, e.g. angle 3 gives 1500 on both axes, which clears the 500 cutoff below.
        if (Math.abs(angle) > 2 && Math.abs(velocityX) < 1 && Math.abs(velocityY) < 1) {
            velocityX = angle * 500;
            velocityY = angle * 500;
        }
        Pair<String, Float> lastAction = getLastAction();

        // skip the update while tracking unless the last action was a rotation
        boolean running = !isTracking() || lastAction == null || lastAction.first.equals("rotate");

        if (running) {
            // A combined speed under 500 reports an all-zero update, e.g. velocities 200 and -250
            // sum to 450.
            if (Math.abs(velocityX) + Math.abs(velocityY) < 500) {
                //速度边界值
                listener.onRotateUpdate(this, 0, 0, 0);
            } else {
                float angStep = computeAngleStep(velocityX, velocityY);
                listener.onRotateUpdate(this, velocityX, velocityY, angStep);
            }
        }
    }

    @Override
    protected void resetState() {
        super.resetState();

        pivotAngle = 0;
    }

    float computeAngle() {
        GestureAngle gestureAngle = angles.get(new UnorderedPair(pointerIds.get(0), pointerIds.get(1)));

        float x1 = gestureAngle.getX1();
        float x2 = gestureAngle.getX2();
        float y1 = gestureAngle.getY1();
        float y2 = gestureAngle.getY2();

        double angle = 0;
        // Nearly parallel or opposite vectors, or a zero-length vector (which gives NaN), leave
        // the angle at 0.
        if (Math.abs(x1 * x2 + y1 * y2) / (Math.sqrt(x1 * x1 + y1 * y1) * Math.sqrt(x2 * x2 + y2 * y2)) < ANGLE_COS_THRESHOLD) {
            angle = Math.acos((x1 * x2 + y1 * y2) / (Math.sqrt(x1 * x1 + y1 * y1) * Math.sqrt(x2 * x2 + y2 * y2)));
            angle = 180 * angle / Math.PI;
            // A positive cross product flips the sign, so the result runs from -180 to 180 with
            // the direction carried in the sign.
            if (x1 * y2 - y1 * x2 > 0) {
                angle = -angle;
            }
        }

        return (float) angle;
    }

    float computeAngleStep(float velocityX, float velocityY) {
        // The absolute value of (dx*vy + dy*vx)/(dx²+dy²) over the base delta; the sign then comes
        // from angle.
        float angleStep = Math.abs((float) ((getDelta().x * velocityY + getDelta().y * velocityX)
                / (Math.pow(getDelta().x, 2.0) + Math.pow(getDelta().y, 2.0))));
        if (angle < 0) {
            angleStep = -angleStep;
        }
        return angleStep;
    }

    // Getters/Setters

    public float getPivotAngle() {
        return pivotAngle;
    }

    public float getAngle() {
        return angle;
    }

    public float getAngleThreshold() {
        return angleThreshold;
    }

    public void setAngleThreshold(float angleThreshold) {
        this.angleThreshold = angleThreshold;
    }

    /**
     * Only ever raises the threshold: with a threshold of 10, raiseAngleThreshold(5) keeps 10 and
     * raiseAngleThreshold(15) sets 15.
     */
    public void raiseAngleThreshold(float minimumAngleThreshold) {
        if (minimumAngleThreshold > angleThreshold) {
            this.angleThreshold = minimumAngleThreshold;
        }
    }

    public interface RotateListener {
        boolean shouldStart(RotateGestureDetector detector);

        boolean shouldRotate(RotateGestureDetector detector, float angle);

        void onRotateUpdate(RotateGestureDetector detector, float velocityX, float velocityY, float angleStep);
    }

    public static class DefaultRotateListener implements RotateListener {
        @Override
        public boolean shouldStart(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public boolean shouldRotate(RotateGestureDetector detector, float angle) {
            return true;
        }

        @Override
        public void onRotateUpdate(RotateGestureDetector detector, float velocityX, float velocityY, float angleStep) {
        }
    }
}
