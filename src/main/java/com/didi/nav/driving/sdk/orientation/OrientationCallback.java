/*
 * Receives the smoothed, rotation-corrected heading with raw pitch and roll.
 */
package com.didi.nav.driving.sdk.orientation;

public interface OrientationCallback {
    void onOrientation(float azimuth, float pitch, float roll);
}
