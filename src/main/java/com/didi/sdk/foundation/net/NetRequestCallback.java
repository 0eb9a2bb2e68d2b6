package com.didi.sdk.foundation.net;

/**
 * Hears how a request ended. T is what the answer is read as: the raw text (String), the whole answer (a
 * BaseNetResponse subclass), or else the answer's "data". id is the request's path.
 */
public interface NetRequestCallback<T> {
    /** The request failed (no answer, an unreadable one, or, for "data" answers, errno not 0). */
    void onReceiveError(String id, BaseNetResponse response);

    void onReceiveResponse(String id, T response);
}
