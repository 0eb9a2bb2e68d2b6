/*
 * Reports whether the screen is on as a snapshot: PowerManager.isInteractive at call time, read
 * once into an immutable ScreenState.
 */
package com.didi.nav.sdk.common.util;

import android.content.Context;
import android.os.PowerManager;

public class PowerStateHelper {
    public static ScreenState getScreenState(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as screen off.
        return new ScreenState(power != null && power.isInteractive());
    }

    public static class ScreenState {
        private final boolean screenOn;

        ScreenState(boolean screenOn) {
            this.screenOn = screenOn;
        }

        public boolean isScreenOn() {
            return screenOn;
        }
    }
}
