/*
 * Hands out the shared day skin under the name of the light theme.
 */
package com.didi.nav.sdk.common.widget.skin;

public class SkinManager {
    public static NavSkinTheme getLightTheme() {
        return DefaultSkinTheme.getInstance();
    }
}
