/*
 * Wraps one streaming AudioTrack for 16 kHz mono 16-bit PCM: the constructor sizes and creates the
 * track, and play, pause and stop act only on an initialized track. writeData and release are
 * synchronized on the wrapper, so a write never runs while the track is being released and nulled.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class TrackWrapper implements TrackControl {
    //sample param
    private final int sampleRate = 16000;
    private final int channelMask = AudioFormat.CHANNEL_OUT_MONO;
    private final int minBufferSize = 6240;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int bufferSize;

    private AudioTrack track;

    AudioTrack.OnPlaybackPositionUpdateListener listener;

    public TrackWrapper(int streamType) {
        init(streamType);
    }

    private void init(int streamType) {
        Log.d("AudioTrackManager", "   streamType : " + streamType);
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, audioFormat);
        SpeechLogger.logD("min buffer size = " + bufferSize);

        // The system minimum is raised to at least 6240 bytes and then doubled: a minimum of 2560
        // becomes 6240 and then 12480 bytes, about 390 ms at 32000 bytes per second; a negative
        // error code is likewise replaced by 6240.
        bufferSize = (minBufferSize >= bufferSize) ? minBufferSize : bufferSize;
        SpeechLogger.logV("buffer size = " + bufferSize);
        bufferSize *= 2;
        track = new AudioTrack(streamType, sampleRate, channelMask, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        track.setPlaybackPositionUpdateListener(new TrackPositionListener(this));

    }

    @Override
    public void play() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                track.play();
                SpeechLogger.logD(" mAudioTrack.play()---");
            }
        }
    }

    @Override
    public void stop() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
        }
    }

    @Override
    public void pause() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.pause();
        }
    }


    /** Releases the track; later writes return 0. */
    public synchronized void release() {
        if (track != null) {
            track.release();
            track = null;
        }
    }

    /**
     * Returns the count reported by AudioTrack.write, which may be a negative error code, or 0
     * when the track was released or the write threw.
     */
    public synchronized int writeData(byte[] data) {
        try {
            if (track != null) {
                return track.write(data, 0, data.length);
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
