package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/**
 * A mutable record with public fields for a coordinate, an index and a type.
 */
public class PositionRecord {
    public LatLng latLng;
    public int index;
    public int type;
}
