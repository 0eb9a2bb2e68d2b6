package com.didi.unifylogin.base.action;

import java.util.Collections;
import java.util.List;

/** The login actions that the sign-in server offers, as last answered. */
public class ActionStore {
    private static volatile List<String> actions = Collections.emptyList();

    public static void setActions(List<String> actions) {
        ActionStore.actions = actions == null ? Collections.<String>emptyList() : actions;
    }

    public static List<String> getActions() {
        return actions;
    }
}
