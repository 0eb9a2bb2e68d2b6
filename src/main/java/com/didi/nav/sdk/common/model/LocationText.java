/*
 * Pairs a map coordinate with a text and an extra string; all three final fields are set once in
 * the constructor and are only read afterwards.
 */
package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

public class LocationText {

    private final LatLng location;

    private final String text;

    private final String extra;

    public LocationText(LatLng location, String text, String extra) {
        this.location = location;
        this.text = text;
        this.extra = extra;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getText() {
        return text;
    }

    public String getExtra() {
        return extra;
    }
}
