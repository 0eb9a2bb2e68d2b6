package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

/** Reads remote-config toggles (Apollo); a toggle that is not set is off. */
public class ToggleService {
    private static final ToggleService INSTANCE = new ToggleService();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public Toggle getToggle(String name) {
        return Apollo.getToggle(name);
    }

    public Toggle get(String name) {
        return getToggle(name);
    }
}
