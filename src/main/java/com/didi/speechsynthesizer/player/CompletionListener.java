/*
 * Runs when MediaFilePlayer's MediaPlayer finishes a clip: it clears mediaPlaying and deletes the
 * owner's cache file if one exists. It then stops the owner with notification if the source is
 * finished, or posts MSG_REQUEST_DATA to play the next chunk.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaFilePlayer owner;

    CompletionListener(MediaFilePlayer owner) {
        this.owner = owner;
    }

    public void onCompletion(MediaPlayer player) {
        owner.mediaPlaying = false;
        if (owner.cacheFile != null && owner.cacheFile.exists()) {
            owner.cacheFile.delete();
            SpeechLogger.logV(owner.cacheFile.getName() + " deleted");
        }

        if (owner.dataSource.isFinished()) {
            owner.stop(false, true);
            SpeechLogger.logD("player stopped");
        } else {
            owner.postWhat(AudioWriteHandler.MSG_REQUEST_DATA);
        }
    }
}
