package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The push channel's message types (Wire 1.x enum). */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
