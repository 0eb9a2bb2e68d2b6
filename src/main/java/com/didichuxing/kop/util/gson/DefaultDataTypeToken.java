package com.didichuxing.kop.util.gson;

import com.didichuxing.kop.ResponseBean;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the Type of ResponseBean.DefaultData so GsonUtils can register the shared adapter for
 * it.
 */
final class DefaultDataTypeToken extends TypeToken<ResponseBean.DefaultData> {

}
