/*
 * On a MediaPlayer error, logs the code and calls the owner's start(); returning false makes
 * MediaPlayer also invoke its completion listener, as the Android contract specifies.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final MediaFilePlayer owner;

    ErrorListener(MediaFilePlayer owner) {
        this.owner = owner;
    }

    public boolean onError(MediaPlayer player,
                           int what, int extra) {
        SpeechLogger.logE("mediaPaly  is error==" + what);
        owner.start();
        return false; // return true if the error has been handled
    }
}
