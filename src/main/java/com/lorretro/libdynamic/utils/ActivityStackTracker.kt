/*
 * Counts started activities to detect the foreground and background changes. A step of the count
 * from 0 to 1, or from 1 to 0, notifies the observers with a copy of the created-activity map and
 * started == 0 as the background flag. It also keeps a weak reference to the latest created or
 * resumed activity for topActivity, cleared when that activity is destroyed.
 */
package com.lorretro.libdynamic.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the app's activities and tells the observers, with the stack, each time the app comes to the foreground
 * (its first activity started) or goes to the background (its last one stopped).
 */
class ActivityStackTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity hashCode and holds each created, not yet destroyed activity; SparseArray
     * keeps keys sorted, so this is not creation order.
     */
    private val stack = SparseArray<String>()
    private val observers = CopyOnWriteArrayList<OnBackgroundObserver>()
    private var started = 0
    /**
     * Weak, so a finished activity is not held in memory by the tracker.
     */
    private var top: WeakReference<Activity>? = null

    val topActivity: Activity? get() = top?.get()

    fun addObserver(observer: OnBackgroundObserver) {
        observers.addIfAbsent(observer)
    }

    private fun notifyChanged() {
        // Each observer gets its own clone, unaffected by later puts and removes.
        observers.forEach { it.onActivityChanged(stack.clone(), started == 0) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.put(activity.hashCode(), activity.javaClass.name)
        top = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment: only the step from 0 to 1 notifies, and started is already 1 then, so
        // background is false.
        if (started++ == 0) notifyChanged()
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going negative on a stop without a matching start; only
        // the step from 1 to 0 notifies, with background true.
        if (started > 0 && --started == 0) notifyChanged()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity.hashCode())
        if (top?.get() === activity) top = null
    }
}
