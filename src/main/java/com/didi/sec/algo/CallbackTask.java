package com.didi.sec.algo;

/**
 * Hands a continuation to the delegate's onCallback; without a delegate it runs at once.
 */
class CallbackTask implements Runnable {
    final MainThreadListener listener;
    final DetectorConfig.Callback callback;

    CallbackTask(MainThreadListener listener, DetectorConfig.Callback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (listener.delegate != null) {
            listener.delegate.onCallback(callback);
        } else if (callback != null) {
            callback.onDone();
        }
    }
}
