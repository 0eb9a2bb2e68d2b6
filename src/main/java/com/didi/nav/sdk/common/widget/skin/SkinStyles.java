/*
 * Hands out the shared night skin under the name of the dark theme.
 */
package com.didi.nav.sdk.common.widget.skin;

public class SkinStyles {
    public static NavSkinTheme getDarkTheme() {
        return NightSkinTheme.getInstance();
    }
}
