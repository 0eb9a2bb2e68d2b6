/*
 * Relays AudioTrack periodic and marker position callbacks to the owning TrackWrapper's listener,
 * which is looked up again on each callback.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

/**
 * Forwards AudioTrack position callbacks to the wrapper's listener. Without a listener they are
 * dropped.
 */
class TrackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    /**
     * Holding the wrapper rather than its listener means a listener set or replaced later is used
     * without building a new adapter.
     */
    final TrackWrapper owner;

    TrackPositionListener(TrackWrapper trackWrapper) {
        owner = trackWrapper;
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
        if (owner.listener != null) {
            owner.listener.onPeriodicNotification(audioTrack);
        }
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        if (owner.listener != null) {
            owner.listener.onMarkerReached(audioTrack);
        }
    }
}
