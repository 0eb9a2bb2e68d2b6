/*
 * Stand-in for the remote-config SDK's toggle (see Apollo): whether it is on, and its parameters.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public class Toggle {
    private final String name;
    private final boolean allow;
    private final ToggleParams params;

    Toggle(String name, boolean allow, JSONObject params) {
        this.name = name;
        this.allow = allow;
        this.params = new ToggleParams(params);
    }

    public String getName() {
        return name;
    }

    public boolean allow() {
        return allow;
    }

    public ToggleParams getParams() {
        return params;
    }

    /** The experiment this toggle belongs to: the same parameters. */
    public ToggleParams getExperiment() {
        return params;
    }
}
