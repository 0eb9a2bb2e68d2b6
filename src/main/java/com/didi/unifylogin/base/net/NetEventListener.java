package com.didi.unifylogin.base.net;

/** Listens to the login's network events. */
public interface NetEventListener {
}
