/*
 * A Wire 1.x message with one optional string field, oid, at tag 1; PushMessageType names this
 * payload kPushMessageTypeDriverOrderCancelledReq, value 2.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** An order push payload: the order's id (Wire 1.x model). */
public final class DriverOrderCancelledReq extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public DriverOrderCancelledReq(String oid) {
        this.oid = oid;
    }

    /**
     * Builder path: takes oid from the builder, then setBuilder carries the builder's unknown
     * fields over; the public constructor skips that step.
     */
    private DriverOrderCancelledReq(Builder b) {
        this(b.oid);
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<DriverOrderCancelledReq> {
        public String oid;

        public Builder() {
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public DriverOrderCancelledReq build() {
            return new DriverOrderCancelledReq(this);
        }
    }
}
