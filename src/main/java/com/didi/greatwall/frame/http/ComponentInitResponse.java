package com.didi.greatwall.frame.http;

import org.json.JSONObject;

/** A component's answer from its server, handed on as it is. */
public class ComponentInitResponse {
    public final JSONObject data;

    public ComponentInitResponse(JSONObject data) {
        this.data = data;
    }
}
