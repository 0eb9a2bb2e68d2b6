/*
 * Compares two detector frames by their y field only, ignoring every other frame value.
 */
package com.didi.sec.algo;

import java.util.Comparator;

/**
 * This orders Frames by y from largest to smallest.
 */
class FrameComparator implements Comparator<DetectorConfig.Listener.Frame> {

    FrameComparator(AlphaCarFace detector) {
        this.detector = detector;
    }

    final AlphaCarFace detector;

    @Override
    public int compare(DetectorConfig.Listener.Frame o1, DetectorConfig.Listener.Frame o2) {
        return compareFrames(o1, o2);
    }

    public int compareFrames(DetectorConfig.Listener.Frame left, DetectorConfig.Listener.Frame right) {
        // Swapped arguments give descending order; Float.compare ranks NaN above every number, so
        // frames with NaN y sort first.
        return Float.compare(right.y, left.y);
    }
}
