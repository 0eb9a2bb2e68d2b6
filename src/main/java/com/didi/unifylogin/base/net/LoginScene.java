package com.didi.unifylogin.base.net;

/** Why the login flow runs. */
public enum LoginScene {
    SCENE_LOGIN(1),
    /** Binding a phone to a third-party login with a one-key token. */
    SCENE_THIRD_ONE_BIND_LOGIN(2);

    private final int value;

    LoginScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
