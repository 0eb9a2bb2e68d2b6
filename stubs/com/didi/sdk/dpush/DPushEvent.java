/*
 * Stand-in for the second push channel's SDK: the listener type its events go to.
 */
package com.didi.sdk.dpush;

public interface DPushEvent {
}
