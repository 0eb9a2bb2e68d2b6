/*
 * A Wire 1.x message with one optional string field, oid, at tag 1; PushMessageType names this
 * payload kPushMessageTypeOspreyOrderStriveFailReq, value 3.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** An order push payload: the order's id (Wire 1.x model). */
public final class OspreyOrderStriveFailReq extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public OspreyOrderStriveFailReq(String oid) {
        this.oid = oid;
    }

    /**
     * Builder path: takes oid from the builder, then setBuilder carries the builder's unknown
     * fields over; the public constructor skips that step.
     */
    private OspreyOrderStriveFailReq(Builder b) {
        this(b.oid);
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {
        public String oid;

        public Builder() {
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
