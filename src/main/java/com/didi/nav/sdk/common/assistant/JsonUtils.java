/*
 * Parses JSON into the given class, making a new Gson instance on every call.
 */
package com.didi.nav.sdk.common.assistant;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }
}
