/*
 * Orders frames by ascending pitch using Float.compare, so NaN pitches sort after all others and
 * -0.0 sorts before 0.0.
 */
package com.didi.sec.algo;

import java.util.Comparator;

class FaceScoreComparator implements Comparator<DetectorConfig.Listener.Frame> {
	final AlphaCarFace detector;

	FaceScoreComparator(AlphaCarFace detector) {
		this.detector = detector;
	}

	@Override
	public int compare(DetectorConfig.Listener.Frame first, DetectorConfig.Listener.Frame second) {
		return this.compareScore(first, second);
	}

	public int compareScore(DetectorConfig.Listener.Frame first, DetectorConfig.Listener.Frame second) {
		return Float.compare(first.pitch, second.pitch);
	}
}
