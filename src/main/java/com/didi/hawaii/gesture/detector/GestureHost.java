package com.didi.hawaii.gesture.detector;

/**
 * The view whose touches a gesture detector reads (the map view).
 */
public interface GestureHost {
}
