/*
 * Plays 16 kHz mono 16-bit PCM through a streaming AudioTrack that is fed from a dedicated
 * HandlerThread. start() either resumes a running session or builds the track, attaches a
 * MarkerListener and launches PlayThread, whose looper creates the write handler and issues the
 * first data request. requestData() posts MSG_REQUEST_DATA to that handler, play() and pause()
 * drive the track, and stop() tears down thread and track once. The flags stopped, paused, started
 * and requestPending carry state between these calls.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.SpeechDataSource;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class PlaybackManager extends BasePlayer {
    private int sampleRate = 16000;
    int minBufferSize;
    int position = 0;
    private Handler handler;
    /**
     * 播放线程，请求数据，实时将数据写入到AudioTrack中
     */
    private PlayThread playThread;
    AudioTrack audioTrack;
    int totalBytes = 0;
    private int lastChunkSize = 0;
    byte[] buffer;
    /**
     * A zero-length array used only as a monitor: pause, stop and play hold it while touching
     * audioTrack, so the release in stop cannot interleave with them.
     */
    byte[] lock = new byte[0];
    /** Tail of a partly written chunk, written before the next one. */
    byte[] pendingData;
    /** Set once the source has ended and the end marker is placed. */
    boolean endOfData;
    int lastSequence;

    public PlaybackManager(SpeechDataSource dataSource, PlayerConfig config,
                           PlayerCallback callback) {
        this.dataSource = dataSource;
        this.config = config;
        this.callback = callback;

        // A negative result is an AudioTrack error code, which createTrack rejects; at 32000 bytes
        // per second, a size of 3200 bytes would hold 100 ms.
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        SpeechLogger.logD("min buffer size = " + minBufferSize);
        SpeechLogger.logV("buffer size = " + minBufferSize);
    }

    @Override
    public void start() {
        // On resume, the started and unfinished session keeps its track and thread, so only the
        // pause flag, track state and write position are reset before a new request is posted.
        if (started && !finished) {
            callback.onBufferReady(this);
            paused = false;
            play();
            position = 0;
            requestData();
        } else {
            // setup can throw IllegalStateException from createTrack before any flag changes.
            setup();
            // Cleared before the thread starts, so its first data request is not dropped as stopped.
            stopped = false;
            playThread = new PlayThread("AudioTrackPlayThread");
            playThread.setPriority(Thread.MAX_PRIORITY);
            playThread.start();
            started = true;
            markerReached = false;
            finished = false;
        }
    }

    /**
     * Requests are dropped once stopped, or before PlayThread has created the handler.
     */
    final void requestData() {
        if (!stopped && handler != null) {
            handler.sendEmptyMessage(AudioWriteHandler.MSG_REQUEST_DATA);
        }
    }

    private void setup() {
        Log.d("PcmDataPlayer", "   streamType : " + config.getStreamType());
        createTrack();

        audioTrack.setPlaybackPositionUpdateListener(new MarkerListener(this));
    }

    @Override
    protected void pause(boolean isPause) {
        // paused is updated even when the track is missing or uninitialized, but in that case the
        // method returns without calling onBufferEmpty.
        synchronized (lock) {
            paused = isPause;
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.pause();
            } else
                return;
        }
        if (isPause)
            callback.onBufferEmpty(this);
    }

    @Override
    protected void stop(boolean clearAll, boolean notifyStop) {
        SpeechLogger.logD("player will stop");

        // Repeated calls return at once, so teardown runs at most once until stopped is cleared
        // again.
        if (stopped) {
            SpeechLogger.logD("player has stopped, return");
            return;
        }

        stopped = true;
        markerReached = true;

        // Queued messages are removed, and the play thread is quit and joined before the track is
        // touched, so no write-handler message is still running during the release below;
        // exceptions are ignored.
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            playThread.quit();
            SpeechLogger.logD("audioPlayThread quit");
            playThread.join();
        } catch (Exception e) {
        }

        SpeechLogger.logD("audioPlayThread joined");
        synchronized (lock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {

                // The track is muted and left for 20 ms before pause, flush and release; nulling
                // audioTrack then makes later checks skip it.
                audioTrack.setStereoVolume(0.0f, 0.0f);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.release();
                audioTrack = null;
            }
        }
        // Clearing requestPending lets the next play() fire onStart again.
        requestPending = false;
        SpeechLogger.logD("track released");

        // onStopped fires only if the session had started and notifyStop is true.
        if (started) {
            started = false;
            if (notifyStop) {
                callback.onStopped(this);

            }
        }
        playThread = null;
        handler = null;

        System.gc();
    }

    /**
     * onStart fires on the first play() after requestPending was cleared; the track starts only if
     * it is initialized and not already playing.
     */
    public final void play() {
        if (!requestPending) {
            requestPending = true;
            callback.onStart(this);
        }
        synchronized (lock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play();
                    SpeechLogger.logD(" mAudioTrack.play()---");
                }
            }
        }
    }

    /**
     * 根据实用场景选择AudioTrack构造方法
     */
    public void createTrack() throws IllegalStateException {
        // A non-positive size means getMinBufferSize reported an error, so no track is built.
        if (minBufferSize <= 0) {
            throw new IllegalStateException("AudioTrack is not available " + minBufferSize);

        }
        //16000hz,单声道，pcm 16bit,stream模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(config.getStreamType())
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(minBufferSize)
                    .build();
        } else {
            audioTrack = new AudioTrack(config.getStreamType(), sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize, AudioTrack.MODE_STREAM);
        }
    }

    class PlayThread extends HandlerThread {
        final PlaybackManager manager = PlaybackManager.this;

        public PlayThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            // The handler is bound to this thread's looper, so its messages run here; earlier
            // requestData calls were dropped because handler was null, hence the request that
            // follows.
            handler = new TrackWriteHandler(this, getLooper());
            requestData();
        }

    }

}
