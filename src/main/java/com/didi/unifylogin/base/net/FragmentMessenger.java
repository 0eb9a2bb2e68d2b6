package com.didi.unifylogin.base.net;

/** What a login page hands on to its flow: the scene, and whether the user may go back. */
public class FragmentMessenger {
    private LoginScene scene = LoginScene.SCENE_LOGIN;
    private boolean canBack;

    public LoginScene getScene() {
        return scene;
    }

    public void setScene(LoginScene scene) {
        this.scene = scene;
    }

    public boolean isCanBack() {
        return canBack;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }
}
