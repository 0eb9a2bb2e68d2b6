/*
 * A Wire 1.x message of eight optional fields at tags 1 to 8, built only through Builder: its
 * constructor is private, copies each builder field as it stands, then lets setBuilder carry over
 * the builder's unknown fields.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A unified (DMC) push message: its header and its JSON body (Wire 1.x model). */
public final class UnifyReq extends Message {
    /**
     * Zero defaults for the three integer fields; the constructor does not apply them, so an unset
     * field stays null in the message.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_BUSINESS_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;

    /**
     * Tags fix each field's identity on the wire; renumbering one breaks reading data encoded with
     * the old number, while renaming a field does not.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String msg_id;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String msg_type;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer business_id;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer expire_time;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String level;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String media;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String msg_body;

    private UnifyReq(Builder b) {
        id = b.id;
        msg_id = b.msg_id;
        msg_type = b.msg_type;
        business_id = b.business_id;
        expire_time = b.expire_time;
        level = b.level;
        media = b.media;
        msg_body = b.msg_body;
        // Runs after every field is assigned and carries the builder's unknown fields into the
        // message.
        setBuilder(b);
    }

    /**
     * Setters return the builder for chaining; calling one twice keeps the last value, and fields
     * never set stay null, for example id when only msg_body was given.
     */
    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String msg_id;
        public String msg_type;
        public Integer business_id;
        public Integer expire_time;
        public String level;
        public String media;
        public String msg_body;

        public Builder() {
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder msg_type(String msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder business_id(Integer business_id) {
            this.business_id = business_id;
            return this;
        }

        public Builder expire_time(Integer expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        public Builder level(String level) {
            this.level = level;
            return this;
        }

        public Builder media(String media) {
            this.media = media;
            return this;
        }

        public Builder msg_body(String msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
