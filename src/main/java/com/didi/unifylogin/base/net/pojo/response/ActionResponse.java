package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

/** The sign-in server's answer to the actions request: errno 0 on success, and the login actions offered. */
public class ActionResponse {
    public int errno;
    public List<String> actions;
}
