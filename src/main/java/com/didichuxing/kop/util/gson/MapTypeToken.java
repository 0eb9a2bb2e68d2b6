package com.didichuxing.kop.util.gson;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Carries the parameterized type Map<String, Object> so GsonUtils can register an adapter for it.
 */
final class MapTypeToken extends TypeToken<Map<String, Object>> {

}
