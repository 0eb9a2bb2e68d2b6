package com.didi.unifylogin.base.net;

/** Told about the login session by the host app. */
public interface SessionCallback {
}
