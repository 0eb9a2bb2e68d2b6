/*
 * Base for multi-pointer gesture detectors. onTouchEvent records each pointer's id and position
 * when it goes down and forgets it when it lifts. Each move refreshes previous and current
 * positions, the averaged focal delta, and the before-and-after line of every pointer pair;
 * subclasses read these through the protected getters. A new pointer going down, or the count
 * leaving the supported set, resets any running gesture.
 */
package com.didi.hawaii.gesture.detector;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Multi-pointer gesture base: tracks the pointers of the touch stream fed to {@link #onTouchEvent}, the line between
 * each pair of them, the focal point's move and velocity, and asks the subclass whether its gesture starts and goes on.
 */
public abstract class BaseGestureDetector<L> {
    protected final Context context;
    protected final GestureHost gestureHost;
    protected final GestureState state = new GestureState();
    protected L listener;
    protected float velocityX;
    protected float velocityY;
    /**
     * Keyed by the pointer pair in either order; cleared on reset and rebuilt on each move.
     */
    protected final Map<UnorderedPair, GestureAngle> angles = new HashMap<>();
    /**
     * Ids in the order they went down; entries 0 and 1 form the pivot pair.
     */
    protected final List<Integer> pointerIds = new ArrayList<>();
    private final Map<Integer, PointF> previous = new HashMap<>();
    private final Map<Integer, PointF> current = new HashMap<>();
    private final PointF delta = new PointF();
    private Pair<String, Float> lastAction;
    private long previousTime;
    private long currentTime;

    public BaseGestureDetector(Context context, GestureHost gestureHost) {
        this.context = context;
        this.gestureHost = gestureHost;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    protected abstract Set<Integer> getSupportedPointerCounts();

    /** Whether the gesture may start or go on with the pointers now down. */
    protected boolean canStart() {
        // A detector supporting {2} can start only with exactly two pointers down.
        return getSupportedPointerCounts().contains(pointerIds.size());
    }

    /** A gesture is running and its pointer lines are known. */
    protected boolean hasValidPivot() {
        // The pair's line exists only after a move since the last reset, because resetState clears
        // angles.
        return state.inProgress && pointerIds.size() >= 2
                && angles.containsKey(new UnorderedPair(pointerIds.get(0), pointerIds.get(1)));
    }

    protected boolean checkPointers(int newPointers) {
        return pointerIds.size() >= newPointers;
    }

    protected void beginGesture() {
        state.inProgress = true;
        state.completed = false;
        lastAction = Pair.create(getGestureName(), 0f);
    }

    /** The action name that {@link #getLastAction()} reports, e.g. "rotate" for RotateGestureDetector. */
    protected String getGestureName() {
        return getClass().getSimpleName().replace("GestureDetector", "").toLowerCase();
    }

    protected PointF getPrevious(int index) {
        // index is a position in pointerIds, not a pointer id.
        return previous.get(pointerIds.get(index));
    }

    protected PointF getCurrent(int index) {
        return current.get(pointerIds.get(index));
    }

    /** The focal point's move over the last event. */
    protected PointF getDelta() {
        return delta;
    }

    /** Velocity in pixels a second of the focal point over the last event. */
    protected void updateVelocity() {
        long elapsed = currentTime - previousTime;
        // Equal timestamps give zero velocity instead of a division by zero. Example: delta.x of
        // 12 px over 16 ms gives 12 * 1000 / 16 = 750 px/s.
        velocityX = elapsed > 0 ? delta.x * 1000f / elapsed : 0;
        velocityY = elapsed > 0 ? delta.y * 1000f / elapsed : 0;
    }

    protected void resetState() {
        if (state.inProgress) {
            state.completed = true;
        }
        state.inProgress = false;
        angles.clear();
        velocityX = 0;
        velocityY = 0;
    }

    protected Pair<String, Float> getLastAction() {
        return lastAction;
    }

    protected boolean isTracking() {
        return state.inProgress;
    }

    public boolean isInProgress() {
        return state.inProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // previous starts equal to current, so the pointer's first move is measured from where it
        // went down.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int index = event.getActionIndex();
            int id = event.getPointerId(index);
            pointerIds.add(id);
            PointF point = new PointF(event.getX(index), event.getY(index));
            previous.put(id, point);
            current.put(id, new PointF(point.x, point.y));
            // This time becomes previousTime at the next move, the base for velocity.
            currentTime = event.getEventTime();
            // Any extra finger ends a running gesture; the subclass must begin it again.
            if (state.inProgress) {
                resetState();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            move(event);
            // Positions were already updated above even when the event is not consumed here.
            if (!getSupportedPointerCounts().contains(pointerIds.size())) {
                return false;
            }
            boolean running = isTracking();
            if (canStart() && running) {
                updateVelocity();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            // Boxed so that remove(Object) drops this id rather than the element at that index.
            Integer id = event.getPointerId(event.getActionIndex());
            if (action == MotionEvent.ACTION_CANCEL) {
                pointerIds.clear();
            } else {
                pointerIds.remove(id);
            }
            previous.remove(id);
            current.remove(id);
            // Going from three fingers to two keeps a detector supporting {2, 3} running.
            if (state.inProgress && !getSupportedPointerCounts().contains(pointerIds.size())) {
                resetState();
            }
            return true;
        }
        return false;
    }

    private void move(MotionEvent event) {
        previousTime = currentTime;
        currentTime = event.getEventTime();
        float dx = 0;
        float dy = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            PointF now = current.get(id);
            if (now == null) {
                continue;
            }
            previous.put(id, new PointF(now.x, now.y));
            current.put(id, new PointF(event.getX(i), event.getY(i)));
            dx += event.getX(i) - now.x;
            dy += event.getY(i) - now.y;
        }
        // Averages over the pointers down. Two fingers moving +10 and +20 in x give delta.x 15.
        // max keeps the divisor at least 1 when none are down.
        int count = Math.max(1, pointerIds.size());
        delta.set(dx / count, dy / count);
        angles.clear();
        // One entry per unordered pair: n pointers give n*(n-1)/2, so three pointers give three.
        for (int i = 0; i < pointerIds.size(); i++) {
            for (int j = i + 1; j < pointerIds.size(); j++) {
                PointF p1 = previous.get(pointerIds.get(i));
                PointF p2 = previous.get(pointerIds.get(j));
                PointF c1 = current.get(pointerIds.get(i));
                PointF c2 = current.get(pointerIds.get(j));
                // Stores the vector from the first pointer to the second, before and after this
                // move.
                angles.put(new UnorderedPair(pointerIds.get(i), pointerIds.get(j)),
                        new GestureAngle(p2.x - p1.x, p2.y - p1.y, c2.x - c1.x, c2.y - c1.y));
            }
        }
    }
}
