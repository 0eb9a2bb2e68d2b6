/*
 * Feeds MediaFilePlayer one audio chunk at a time on the looper it is given. MSG_POLL_DATA checks
 * the owner's data source and, once data exists, posts MSG_REQUEST_DATA. MSG_REQUEST_DATA takes
 * one chunk and passes it to the owner's encoded or PCM play method. While the source is empty but
 * unfinished, polling repeats every 20 ms, and the owner's waitingForData flag pairs one
 * onBufferEmpty with one later onBufferReady.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * Polls the data source and hands queued audio chunks to the owning player.
 */
class AudioWriteHandler extends Handler {
    /**
     * MSG_POLL_DATA polls for data. MSG_REQUEST_DATA takes and plays one chunk.
     */
    static final int MSG_POLL_DATA = 0;
    static final int MSG_REQUEST_DATA = 2;
    final MediaFilePlayer owner;

    AudioWriteHandler(MediaFilePlayer owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_POLL_DATA:
                if (owner.dataSource.hasData()) {
                    //读取下一包数据
                    if (!owner.stopped && !owner.paused) {
                        if (owner.waitingForData) {
                            owner.callback.onBufferReady(owner);
                            owner.waitingForData = false;
                        }
                        owner.postWhat(MSG_REQUEST_DATA);
                    }
                } else {
                    if (owner.dataSource.isFinished()) {
                        SpeechLogger.logD("no more data");

                        // The owner is stopped with clearAll true only if no play request is
                        // pending and the player was started; in every finished case no poll is
                        // reposted, so the loop ends here.
                        if (!owner.requestPending && owner.started) {
                            owner.stop(true, true);
                        }
                    } else {
                        try {
                            // The sleep runs on this handler's own thread, so no other message on
                            // this looper runs during the 20 ms wait; an interrupt only cuts the
                            // wait short.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {

                            SpeechLogger.logD("cancel wait package");
                        }
                        if (owner.requestPending) {
                            if (!owner.waitingForData) {
                                owner.waitingForData = true;
                                owner.callback.onBufferEmpty(owner);
                            }
                        }
                        SpeechLogger.logV("wait for new data...");
                        owner.postWhat(MSG_POLL_DATA);
                    }
                }
                break;
            case MSG_REQUEST_DATA:
                if (!owner.paused) {
                    if (owner.dataSource.hasData()) {
                        AudioChunk chunk = owner.dataSource.nextChunk();
                        // A negative chunk size is stored as its magnitude.
                        owner.lastChunkSize = Math.abs(chunk.size);
                        byte[] data = chunk.data;
                        if (owner.dataSource.isFinished()) {
                            SpeechLogger.logD("all data enqueued");
                            // A finished source whose last chunk is empty leaves nothing to play,
                            // so the owner stops without clearing (clearAll false) and notifies.
                            if (data.length == 0) {
                                owner.stop(false, true);
                            }
                        }

                        if (data.length > 0) {
                            // An "aue" value of "3" sends the bytes to playEncodedData and any
                            // other value to playPcmData; no further request is posted here,
                            // because the next one comes from CompletionListener.
                            if (owner.config.getParams().get("aue").equals("3")) {
                                owner.playEncodedData(data);
                            } else {
                                owner.playPcmData(data);
                            }
                            SpeechLogger.logD("player playing");
                        }

                    } else {
                        // Without data, the request becomes a poll that waits for the source.
                        owner.postWhat(MSG_POLL_DATA);
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }

}
