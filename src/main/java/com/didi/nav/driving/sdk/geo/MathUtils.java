package com.didi.nav.driving.sdk.geo;

class MathUtils {
    /** Equal within 1e-6 (coordinates in degrees). */
    static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }
}
