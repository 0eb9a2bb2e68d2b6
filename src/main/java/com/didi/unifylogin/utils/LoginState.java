package com.didi.unifylogin.utils;

/** The steps (pages) of the login flow. */
public enum LoginState {
    STATE_ONE_KEY,
    STATE_INPUT_PHONE,
    STATE_BIND_THIRD_PHONE,
    STATE_THIRD_ONE_KEY_BIND
}
