/*
 * String constants for location source labels, each a provider prefix joined by a hyphen to a
 * native or third suffix, such as amap-third.
 */
package com.didi.nav.sdk.common.model;

public class LocationSource {

    public static final String DIDI_NATIVE = "didi-native";

    public static final String SOSO_NATIVE = "soso-native";

    public static final String SOSO_THIRD = "soso-third";

    public static final String AMAP_NATIVE = "amap-native";

    public static final String AMAP_THIRD = "amap-third";

    public static final String BAIDU_THIRD = "baidu-third";
}
