package com.didi.unifylogin.api;

import com.didichuxing.apollo.sdk.Apollo;

/** Login settings from remote config. */
public class LoginConfig {
    /** Whether repeated one-key failures offer another login way (toggle "login_other_way_dialog"). */
    public static boolean shouldShowOtherWayDialog() {
        return Apollo.getToggle("login_other_way_dialog").allow();
    }
}
