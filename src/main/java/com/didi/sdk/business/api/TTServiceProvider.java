package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Voice playback contracts. */
public interface TTServiceProvider {

    /** How urgent a voice is: a higher one is played before the lower ones waiting. */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
        int LOW = 0;
        int NORMAL = 1;
        int HIGH = 2;
    }

    /** Hears of one playback task. */
    interface Listener {
        void onStart(int taskId);

        /** completed is false when the task was cancelled or could not play. */
        void onFinish(int taskId, boolean completed);
    }
}
