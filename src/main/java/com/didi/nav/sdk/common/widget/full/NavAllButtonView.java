package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.navigation.view.NavViewListener;

/**
 * The "all" (overview) button over the map: a click (not a fast double click) goes to the page; touches around the
 * button do not reach the map.
 */
public class NavAllButtonView extends FrameLayout {
    private final TextView button;

    public NavAllButtonView(Context context) {
        this(context, null);
    }

    public NavAllButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.nav_all_button_view, this);
        button = findViewById(R.id.nav_all_button);
        setOnTouchListener(new TouchInterceptListener(this));
    }

    public void setNavViewListener(NavViewListener listener) {
        button.setOnClickListener(new ClickGuardListener(this, listener));
    }
}
