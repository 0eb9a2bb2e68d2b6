package com.didi.nav.sdk.common.assistant;

import android.app.Activity;

/**
 * Told by the suggestion page when its search operation is done, with the height of the area above the voice view.
 */
public abstract class SugPageCallBack {
    public abstract void onSearchOperationDone(int opType, int upAreaHeight, Activity activity);
}
