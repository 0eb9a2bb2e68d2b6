package com.didi.unifylogin.base.session;

/** The login session that SessionHolder keeps. */
public class Session extends SessionBase {
}
