package com.didi.nav.sdk.common.widget.skin;

/**
 * A skin: the resource (color or drawable) that stands for a skin key.
 */
public interface SkinTheme {
    int getResourceId(String key);
}
