package com.didi.sdk.business.api.dmc;

/** Names, by its type argument, the class a DMC message's body is parsed into. */
public interface DmcMessageListener<T> {
}
