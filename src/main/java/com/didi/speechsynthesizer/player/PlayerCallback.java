package com.didi.speechsynthesizer.player;

public interface PlayerCallback {

    /**
     * onBufferEmpty and onBufferReady bracket a data stall or a pause.
     */
    void onBufferReady(BasePlayer player);

    void onBufferEmpty(BasePlayer player);

    void onEvent(BasePlayer player, int event);

    void onStopped(BasePlayer player);

    void onStart(BasePlayer player);

    void onAudioData(BasePlayer player, byte[] audioData, int length);

    void onPlay(BasePlayer player);

    void onPause(BasePlayer player);

    /** The source has ended and all of it was played. */
    void onFinish(BasePlayer player);

}
