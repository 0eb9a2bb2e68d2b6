/*
 * Wraps every adapter Gson asks this factory for in a SkipOnErrorAdapter, so failed reads become
 * null.
 */
package com.didichuxing.kop.util.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class SkipOnErrorFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper does not end up wrapping itself.
        TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new SkipOnErrorAdapter(this, delegate);
    }
}
