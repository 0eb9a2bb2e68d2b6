/*
 * Stand-in for the third push channel's SDK: the listener type its events go to.
 */
package com.didi.sdk.tpush;

public interface TPushEvent {
}
