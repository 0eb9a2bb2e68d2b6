/*
 * Periodic idle check that reposts itself every 65 s; three consecutive checks that each find over
 * 60 s of inactivity report a session timeout and stop the loop.
 */
package com.didi.hawiinav.mapcontrol;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.NavSessionUtils;

class SessionTimeoutTask implements Runnable {
    final MapCardController owner;

    SessionTimeoutTask(MapCardController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (HWSystem.currentTime() - owner.lastActiveTime > 60000) {
            owner.timeoutCount += 1;
            // Resets the counter, sets sessionExpired, and returns so no repost happens.
            if (owner.timeoutCount >= 3) {
                NavSessionUtils.onSessionTimeout();
                owner.timeoutCount = 0;
                owner.sessionExpired = true;
                return;
            }
        } else {
            owner.timeoutCount = 0;
        }
        owner.handler.postDelayed(owner.sessionCheckRunnable, 65000);
    }
}
