/*
 * Play, stop and pause controls for an audio track; TrackWrapper implements them.
 */
package com.didi.speechsynthesizer.player;

public interface TrackControl {
    void play();
    void stop();
    void pause();
}
