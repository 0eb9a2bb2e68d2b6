/*
 * Serves data-request messages on the given looper, moving audio from the manager's data source
 * into its AudioTrack. All state lives on owner.manager: paused, pendingData (an unwritten tail),
 * endOfData, totalBytes and lastSequence, plus the lock used around marker and silent writes. Each
 * message takes one branch, checked in order: write the leftover tail, flush silence after the
 * end, mark the end, wait for data, or play and write the next chunk. The tail and chunk paths end
 * in manager.requestData(), so progress depends on that call producing the next message.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class TrackWriteHandler extends Handler {

    final PlaybackManager.PlayThread owner;

    TrackWriteHandler(PlaybackManager.PlayThread owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != AudioWriteHandler.MSG_REQUEST_DATA) {
            return;
        }

        if (this.owner.manager.paused) {
            return;
        }

        // The leftover tail is tried before any new chunk so bytes reach the track in order;
        // writeData then replaces or clears pendingData.
        if (this.owner.manager.pendingData != null) {
            writeData(this.owner.manager.pendingData.clone());
        } else if (this.owner.manager.endOfData && this.owner.manager.audioTrack != null) {
            // flush the track with a silent buffer once all data has been written
            SpeechLogger.logV("write empty: " + this.owner.manager.minBufferSize);
            try {
                this.owner.manager.audioTrack.write(
                        new byte[this.owner.manager.minBufferSize], 0,
                        this.owner.manager.minBufferSize);
            } catch (Exception e) {
            }
            // Dropping every queued message for this handler ends the request cycle after the
            // silent flush.
            this.removeCallbacksAndMessages(null);
        } else if (this.owner.manager.dataSource.isEnded()) {
            SpeechLogger.logD("no more data, will stop");
            // Setting endOfData routes the next request to the silent-flush branch.
            this.owner.manager.endOfData = true;
            try {
                if (this.owner.manager.totalBytes == 0) {
                    // With nothing written there is no position to mark, so the silent path sets
                    // its own marker.
                    playWithSilence();
                } else {
                    // The marker sits at half of totalBytes, so 6400 bytes written puts it at
                    // 3200.
                    synchronized (this.owner.manager.lock) {
                        if (this.owner.manager.audioTrack != null) {
                            this.owner.manager.audioTrack.setNotificationMarkerPosition(this.owner.manager.totalBytes / 2);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else if (!this.owner.manager.dataSource.isReady()) {
            try {
                // The data is not ready yet, so this waits 20 ms and then requests again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                SpeechLogger.logD("cancel wait package");
            }
            this.owner.manager.requestData();
        } else if (!this.owner.manager.paused) {
            try {
                this.owner.manager.play();
                AudioChunk c = this.owner.manager.dataSource.nextChunk();
                // totalBytes adds up every chunk so the end marker can be derived from it.
                this.owner.manager.totalBytes += c.data.length;
                this.owner.manager.lastSequence = c.sequence;
                writeData(c.data);
            } catch (Exception e) {
            }
        }
    }

    private void writeData(byte[] data) {
        // A pause that comes after the branch check keeps the whole array as pendingData for the
        // next request.
        if (this.owner.manager.paused) {
            this.owner.manager.pendingData = data;
            SpeechLogger.logE("track paused");
            return;
        }

        try {
            int wrote = this.owner.manager.audioTrack.write(data, 0, data.length);
            SpeechLogger.logD("audioTrackManager--==" + data.length+"the write data=="+wrote+"==play=="+this.owner.manager.audioTrack.getPlaybackHeadPosition());
            this.owner.manager.callback.onAudioData(this.owner.manager, data, wrote);
            if (wrote < data.length) {
                // A negative result is treated as zero written, so the full array is kept; for
                // example, 4096 bytes with 1024 written leaves a 3072-byte tail copied from offset
                // 1024.
                if (wrote < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + wrote);
                    wrote = 0;
                }
                this.owner.manager.pendingData = new byte[data.length - wrote];
                System.arraycopy(data, wrote, this.owner.manager.pendingData, 0, data.length - wrote);
                SpeechLogger.logE("not write all, remain: " + this.owner.manager.pendingData.length);
            } else {
                this.owner.manager.pendingData = null;
            }
            SpeechLogger.logD("onNewDataArrive-----==" + data.length);
            this.owner.manager.requestData();
        } catch (Exception e) {
        }
    }

    private void playWithSilence() {
        // Uses the same lock as the end-marker path, then starts the track, sets the marker at 1
        // and writes one minBufferSize block of zeros so that output with no data still gets a
        // marker.
        synchronized (this.owner.manager.lock) {
            if (this.owner.manager.audioTrack != null) {
                this.owner.manager.audioTrack.play();
                this.owner.manager.audioTrack.setNotificationMarkerPosition(1);
                this.owner.manager.audioTrack.write(new byte[this.owner.manager.minBufferSize], 0, this.owner.manager.minBufferSize);
            }
        }
    }
}
