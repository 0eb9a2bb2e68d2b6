/*
 * Handles a MediaPlayer finishing one file: the owner's played file is deleted first, and then the
 * owner's source decides the next step. An ended source reports onFinish to the callback if one is
 * set; otherwise owner.advance(false) continues.
 */
package com.didi.speechsynthesizer.player.stream;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaFilePlayer owner;

    CompletionListener(MediaFilePlayer mediaFilePlayer) {
        owner = mediaFilePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (owner.file != null && owner.file.exists()) {
            owner.file.delete();
            SpeechLogger.logD(owner.file.getName() + " deleted");
        }

        if (owner.source.isEnded()) {
            if (owner.callback != null) {
                owner.callback.onFinish(owner);
                SpeechLogger.logD("------  onSpeechFinish ---------");
            }
        } else {
            owner.advance(false);
        }
    }
}
