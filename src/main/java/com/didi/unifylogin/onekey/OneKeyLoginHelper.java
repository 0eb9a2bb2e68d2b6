package com.didi.unifylogin.onekey;

import com.didi.unifylogin.base.flow.LoginFlow;
import com.didichuxing.apollo.sdk.Apollo;

/**
 * One-key login through the carrier. The carrier SDK is a plain stand-in here: this machine has no SIM, so asking
 * for a one-key token always fails.
 */
public class OneKeyLoginHelper {
    private static int failureCount;

    private static final LoginFlow.TokenProvider PROVIDER = new LoginFlow.TokenProvider() {
        @Override
        public boolean isOneKey() {
            return true;
        }

        @Override
        public String getChannel() {
            return "oneKey";
        }

        @Override
        public void getToken(LoginFlow.TokenCallback callback) {
            callback.onFailure();
        }
    };

    public static LoginFlow.TokenProvider getProvider() {
        return PROVIDER;
    }

    public static synchronized void onTokenFailure() {
        failureCount++;
    }

    public static synchronized int getFailureCount() {
        return failureCount;
    }

    /** Whether one-key login is on (toggle "login_one_key"). */
    public static boolean isEnabled() {
        return Apollo.getToggle("login_one_key").allow();
    }
}
