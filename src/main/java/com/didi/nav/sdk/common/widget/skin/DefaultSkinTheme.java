/*
 * The single day skin: a key k resolves to the color resource nav_day_k, or 0 when none exists.
 */
package com.didi.nav.sdk.common.widget.skin;

/** The day skin. */
public class DefaultSkinTheme extends NavSkinTheme {
    private static final DefaultSkinTheme INSTANCE = new DefaultSkinTheme();

    private DefaultSkinTheme() {
        super("nav_day_");
    }

    public static DefaultSkinTheme getInstance() {
        return INSTANCE;
    }
}
