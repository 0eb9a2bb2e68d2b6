/*
 * Gson adapter that reads untyped JSON by recursion: read only checks the top token, then
 * readValue builds maps, lists and scalars depth first. write walks the same shapes back out,
 * turning each map key into a string and any unknown value into its string form.
 */
package com.didichuxing.kop.util.gson;

import com.didichuxing.kop.ResponseBean;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON of no declared shape: objects as {@link ResponseBean.DefaultData} maps, arrays as lists, whole numbers
 * as Long and others as Double. Writes maps, lists and plain values back.
 */
class DataTypeAdapter extends TypeAdapter<Object> {

    /** Reads the object or array that a Map, List or DefaultData stands for; a plain value there fails. */
    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A top-level null passes this check and is read as null.
        if (token != JsonToken.BEGIN_OBJECT && token != JsonToken.BEGIN_ARRAY && token != JsonToken.NULL) {
            throw new IllegalStateException("expected an object or array but was " + token);
        }
        return readValue(in);
    }

    private Object readValue(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Recursion handles nesting; each call consumes exactly one value, so the loop
                    // stays in step with the stream.
                    list.add(readValue(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // A repeated name in one object keeps the later value, since put overwrites.
                ResponseBean.DefaultData map = new ResponseBean.DefaultData();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), readValue(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Read as text to pick the type: "42" gives Long 42, while "4.2", "1e3" or a value
                // past Long's range fails Long parsing and becomes Double.
                String number = in.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("unexpected " + token);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // String.valueOf turns a null key into the text "null".
                out.name(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof List) {
            out.beginArray();
            for (Object item : (List<?>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else {
            // Anything else, such as a Character, is written as its string form.
            out.value(String.valueOf(value));
        }
    }
}
