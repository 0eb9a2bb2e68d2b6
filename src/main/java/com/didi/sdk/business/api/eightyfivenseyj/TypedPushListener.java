package com.didi.sdk.business.api.eightyfivenseyj;

/** A push listener for messages of one typed payload (type only: no member is called). */
public interface TypedPushListener<T> {
}
