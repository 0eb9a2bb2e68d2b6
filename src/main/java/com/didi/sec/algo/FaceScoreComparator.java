package com.didi.sec.algo;

import java.util.Comparator;

class FaceScoreComparator implements Comparator {
	final AlphaCarFace detector;

	FaceScoreComparator(AlphaCarFace detector) {
		this.detector = detector;
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compareScore((DetectorConfig.Listener.Frame) first, (DetectorConfig.Listener.Frame) second);
	}

	public int compareScore(DetectorConfig.Listener.Frame first, DetectorConfig.Listener.Frame second) {
		// Orders by pitch only, ascending. Float.compare puts NaN last and -0.0 before 0.0.
		return Float.compare(first.pitch, second.pitch);
	}
}
