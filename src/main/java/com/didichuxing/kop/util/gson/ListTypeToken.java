package com.didichuxing.kop.util.gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the parameterized type List<Object> so GsonUtils can register an adapter for it.
 */
final class ListTypeToken extends TypeToken<List<Object>> {

}
