/*
 * A Wire proto enum with one constant, GCJ_02, whose getValue returns its wire number 1.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Coordinate systems (Wire 1.x enum). */
public enum CoordinateType implements ProtoEnum {
    GCJ_02(1);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
