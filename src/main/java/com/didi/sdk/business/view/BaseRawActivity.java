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
    /** The page's settings; whether this page takes part in the app's checks and notices. */
    protected PageConfig pageConfig = new PageConfig.Builder().build();
    protected boolean checkEnabled = true;
    protected boolean notifyEnabled = true;

    public static Activity getTopActivity() {
        return top.get();
    }

    public static Activity currentActivity() {
        return top.get();
    }

    public static Activity getForegroundActivity() {
        return foreground.get();
    }

    /** A page that serves an order. */
    public boolean isServing() {
        return false;
    }

    /** A page's settings: enabled pages take part in the app's page handling. */
    public static final class PageConfig {
        public final boolean enabled;

        PageConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public static final class Builder {
            private boolean enabled = true;

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public PageConfig build() {
                return new PageConfig(enabled);
            }
        }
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
