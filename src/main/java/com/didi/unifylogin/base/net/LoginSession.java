package com.didi.unifylogin.base.net;

/** The network session of one login flow. */
public class LoginSession {
}
