package com.didi.sdk.foundation.net.core;

/** HTTP methods a request uses. */
public enum NetRequestType {
    GET, POST
}
