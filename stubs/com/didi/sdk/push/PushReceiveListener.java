/*
 * Stand-in for the push SDK: a listener the channel hands each arriving message of its key to.
 */
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}
