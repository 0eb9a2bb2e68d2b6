package com.didi.sec.algo;

import java.util.Comparator;

/**
 * This orders Frames by y from largest to smallest. The unchecked casts throw ClassCastException
 * for anything that is not a Frame.
 */
class FrameComparator implements Comparator {

    FrameComparator(AlphaCarFace detector) {
        this.detector = detector;
    }

    final AlphaCarFace detector;

    @Override
    public int compare(Object o1, Object o2) {
        return compareFrames((DetectorConfig.Listener.Frame) o1,
            (DetectorConfig.Listener.Frame) o2);
    }

    public int compareFrames(DetectorConfig.Listener.Frame left, DetectorConfig.Listener.Frame right) {
        return Float.compare(right.y, left.y);
    }
}
