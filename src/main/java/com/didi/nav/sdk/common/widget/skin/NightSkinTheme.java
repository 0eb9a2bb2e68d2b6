/*
 * The single night skin: a key k resolves to the color resource nav_night_k, or 0 when none
 * exists.
 */
package com.didi.nav.sdk.common.widget.skin;

/** The night skin. */
public class NightSkinTheme extends NavSkinTheme {
    private static final NightSkinTheme INSTANCE = new NightSkinTheme();

    private NightSkinTheme() {
        super("nav_night_");
    }

    public static NightSkinTheme getInstance() {
        return INSTANCE;
    }
}
