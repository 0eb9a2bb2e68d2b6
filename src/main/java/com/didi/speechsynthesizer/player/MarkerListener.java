/*
 * Handles position events from PlaybackManager's AudioTrack: periodic updates only log until
 * markerReached is set, and reaching the marker sets that flag and stops the manager with
 * notification.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class MarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final PlaybackManager owner;

    MarkerListener(PlaybackManager owner) {
        this.owner = owner;
    }

    public void onPeriodicNotification(AudioTrack track) {
        if (owner.markerReached)
            return;
        SpeechLogger.logV("keep running");
    }

    public void onMarkerReached(AudioTrack track) {
        owner.markerReached = true;
        owner.stop(false, true);
        SpeechLogger.logD("player stopped");
    }
}
