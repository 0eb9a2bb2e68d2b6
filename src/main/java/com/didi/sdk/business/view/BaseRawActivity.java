package com.didi.sdk.business.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the program's activities: tracks the top activity (the newest one shown and not destroyed) and the
 * foreground one (shown and not stopped).
 */
public class BaseRawActivity extends FragmentActivity {
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static WeakReference<Activity> foreground = new WeakReference<>(null);

    public static Activity getTopActivity() {
        return top.get();
    }

    public static Activity currentActivity() {
        return top.get();
    }

    public static Activity getForegroundActivity() {
        return foreground.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        top = new WeakReference<>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        top = new WeakReference<>(this);
        foreground = new WeakReference<>(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (foreground.get() == this) {
            foreground = new WeakReference<>(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (top.get() == this) {
            top = new WeakReference<>(null);
        }
    }
}
