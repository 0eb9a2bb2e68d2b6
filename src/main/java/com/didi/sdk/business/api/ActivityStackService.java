/*
 * Tracks activities through lifecycle callbacks once init registers them. One list of
 * created-but-not-destroyed activities answers isActivityRunning. A second list of
 * started-but-not-stopped activities drives foreground changes: listeners get STATE_ACTIVE when it
 * goes from empty to one entry, and STATE_INACTIVE when it empties again.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's activities (through Application.registerActivityLifecycleCallbacks, which DriverApplication
 * starts): which are alive and which started, and whether the app is in the foreground.
 */
public final class ActivityStackService implements AppStateServiceProvider, Application.ActivityLifecycleCallbacks {
    private static final ActivityStackService INSTANCE = new ActivityStackService();
    /**
     * Both lists are changed only in lifecycle callbacks, which Android delivers on the main
     * thread.
     */
    private final List<Activity> alive = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyState iterates over
     * them.
     */
    private final List<ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityStackService getInstance() {
        return INSTANCE;
    }

    /**
     * Until this runs, both lists stay empty and no listener hears anything.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Whether the activity is created and not yet destroyed. */
    public boolean isActivityRunning(Activity activity) {
        return activity != null && alive.contains(activity);
    }

    @Override
    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyState(int state) {
        for (ForegroundStateChangeListener l : listeners) {
            l.onForegroundStateChanged(state);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        alive.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
        // A size of 1 after the add means no other activity was started. E.g. A starts, then B
        // starts before A stops: sizes go 1 then 2, so only A's start notifies.
        if (started.size() == 1) {
            notifyState(STATE_ACTIVE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove is false for an activity never recorded as started, so such a stop does not
        // notify. When A opens B, B starts before A stops, so the list never empties in between.
        if (started.remove(activity) && started.isEmpty()) {
            notifyState(STATE_INACTIVE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        alive.remove(activity);
    }
}
