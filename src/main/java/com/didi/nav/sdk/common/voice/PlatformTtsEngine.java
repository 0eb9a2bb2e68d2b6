/*
 * Creates a platform TextToSpeech on construction and routes each speech by its event: an asset
 * path plays through a MediaPlayer, empty text ends at once, and other text is queued under a
 * fresh utterance id. Every route ends by calling a listener from a ListenerOwner around the
 * caller's callback. Queued texts wait in a map by id until the progress listener reports done or
 * error.
 */
package com.didi.nav.sdk.common.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.didi.nav.sdk.common.model.VoiceEvent;
import com.didi.nav.sdk.common.tts.VoiceCallback;
import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.util.listener.CompletionListener;
import com.didi.nav.sdk.common.voice.callback.ListenerOwner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Speaks through Android's TextToSpeech; an event with a path plays that asset with MediaPlayer.
 */
class PlatformTtsEngine implements TtsEngine {
    private static final String TAG = "PlatformTtsEngine";
    private final Context context;
    private final TextToSpeech tts;
    /**
     * Listeners of queued texts by utterance id, in a concurrent map because the progress
     * callbacks may arrive on another thread than speak.
     */
    private final Map<String, CompletionListener> pending = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    PlatformTtsEngine(Context context) {
        this.context = context;
        tts = new TextToSpeech(context, status -> DebugLogger.info(TAG, "init:" + status));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onDone(String id) {
                finish(id);
            }

            @Override
            public void onError(String id) {
                finish(id);
            }
        });
    }

    @Override
    public void speak(VoiceEvent event, VoiceCallback callback) {
        speakWithCallback(event, callback);
    }

    @Override
    public void speakWithCallback(VoiceEvent event, VoiceCallback callback) {
        CompletionListener done = new ListenerOwner(callback).listener();
        if (!TextUtils.isEmpty(event.getPath())) {
            play(event.getPath(), done);
        } else if (TextUtils.isEmpty(event.getText())) {
            done.onDone();
        } else {
            // Ids count up from nav1, so each utterance of this engine has its own key.
            String id = "nav" + ids.incrementAndGet();
            // Stored before speak, so a quick progress report for this id cannot arrive first and
            // find nothing.
            pending.put(id, done);
            // A text that fails to queue gets no progress report, so it is finished here.
            if (tts.speak(event.getText(), TextToSpeech.QUEUE_ADD, null, id) != TextToSpeech.SUCCESS) {
                finish(id);
            }
        }
    }

    /**
     * Removing before calling means a second report for the same id finds nothing, so each queued
     * listener is called at most once from here.
     */
    private void finish(String id) {
        CompletionListener done = pending.remove(id);
        if (done != null) {
            done.onDone();
        }
    }

    private void play(String path, CompletionListener done) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The player is released only on normal completion; a failure before start ends the
            // speech in the catch instead.
            player.setOnCompletionListener(p -> {
                p.release();
                done.onDone();
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            DebugLogger.warn(TAG, "can't play " + path + ": " + e);
            done.onDone();
        }
    }
}
