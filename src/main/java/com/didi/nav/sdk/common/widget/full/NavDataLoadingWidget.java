package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.R;

/** Covers the card while navigation data loads; taps on it do nothing. */
public class NavDataLoadingWidget extends FrameLayout {
    public NavDataLoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.nav_data_loading_widget, this);
        setOnClickListener(new NavDataLoadingClickListener(this));
    }
}
