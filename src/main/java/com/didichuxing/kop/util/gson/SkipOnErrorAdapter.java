/*
 * Wraps another adapter so that one bad value does not fail the whole parse. Writes go straight to
 * the delegate. A read that throws is caught, the reader is moved past the current value, and null
 * is returned in its place, so the failing field or element reads as null and parsing continues.
 */
package com.didichuxing.kop.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class SkipOnErrorAdapter extends TypeAdapter {
    final SkipOnErrorFactory factory;
    final TypeAdapter delegate;

    SkipOnErrorAdapter(SkipOnErrorFactory factory, TypeAdapter delegate) {
        super();
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // Throwable is caught, so errors as well as exceptions from the delegate end in a skip and
        // null.
        try {
            return delegate.read(in);
        } catch (Throwable e) {
            skipValue(in);
            return null;
        }
    }

    /**
     * 跳过JsonValue
     */
    private void skipValue(JsonReader in) throws IOException {
        // hasNext is false at the end of an array or object, so nothing is consumed there.
        if (in.hasNext()) {
            JsonToken token = in.peek();
            if (token == JsonToken.STRING) {
                in.nextString();
            } else if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
                // skips the whole array or object, however many elements it holds
                in.skipValue();
            } else if (token == JsonToken.END_ARRAY) {
                in.endArray();
            } else if (token == JsonToken.END_OBJECT) {
                in.endObject();
            } else if (token == JsonToken.NUMBER) {
                // Numbers are read as strings, which accepts any size without numeric conversion.
                in.nextString();
            } else if (token == JsonToken.BOOLEAN) {
                in.nextBoolean();
            } else if (token == JsonToken.NAME) {
                // A property name is consumed together with its value by recursing once.
                in.nextName();
                skipValue(in);
            } else if (token == JsonToken.NULL) {
                in.nextNull();
            }
        }
    }

}
