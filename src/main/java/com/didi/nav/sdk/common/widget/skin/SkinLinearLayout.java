package com.didi.nav.sdk.common.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that takes a skin. A view repaints in one of the two overloads; each overload also runs the other
 * once, so the view repaints whichever one is called.
 */
public class SkinLinearLayout extends LinearLayout {
    private SkinTheme skin;
    private boolean dispatching;

    public SkinLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSkin(SkinTheme skin) {
        this.skin = skin;
        if (skin instanceof NavSkinTheme && !dispatching) {
            dispatching = true;
            try {
                setSkin((NavSkinTheme) skin);
            } finally {
                dispatching = false;
            }
        }
    }

    public void setSkin(NavSkinTheme theme) {
        this.skin = theme;
        if (!dispatching) {
            dispatching = true;
            try {
                setSkin((SkinTheme) theme);
            } finally {
                dispatching = false;
            }
        }
    }

    public SkinTheme getSkin() {
        return skin;
    }
}
