package com.didi.nav.sdk.common.widget.skin;

import com.didi.nav.sdk.common.R;

/**
 * The navigation skins (day and night): key k is the color resource named prefix + k (placeholder art is colors,
 * which also serve as drawables); getResId is getResourceId.
 */
public abstract class NavSkinTheme implements SkinTheme {
    private final String prefix;

    NavSkinTheme(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public int getResourceId(String key) {
        try {
            return R.color.class.getField(prefix + key).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public int getResId(String key) {
        return getResourceId(key);
    }
}
