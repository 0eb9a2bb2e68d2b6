package com.didi.unifylogin.base.net.pojo.response;

/** The sign-in server's answer to a successful login. */
public class BaseLoginSuccessResponse {
}
