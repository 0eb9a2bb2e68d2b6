package com.didi.sdk.business.api.push;

/** A push listener for messages of one typed payload (type only: no member is called). */
public interface TypedPushListener<T> {
}
