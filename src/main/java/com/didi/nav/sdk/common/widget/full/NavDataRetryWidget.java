package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.R;

/** Covers the card when navigation data failed to load, with a retry button; other taps on it do nothing. */
public class NavDataRetryWidget extends FrameLayout {
    public NavDataRetryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.nav_data_retry_widget, this);
        setOnClickListener(new NavDataRetryClickListener(this));
    }

    public void setRetryListener(View.OnClickListener listener) {
        findViewById(R.id.nav_data_retry_button).setOnClickListener(listener);
    }
}
