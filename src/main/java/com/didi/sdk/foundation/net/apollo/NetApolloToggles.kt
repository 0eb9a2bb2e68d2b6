/*
 * Holds string constants in a companion object: toggle names for cache max age, IDC degrade,
 * request params control, JSON exception adapter and white list config, a set of type-name
 * strings, and a config key.
 */
package com.didi.sdk.foundation.net.apollo

internal class NetApolloToggles {
    companion object {
        const val CACHE_MAX_AGE = "cache_max_age"
        const val IDC_DEGRADE = "hhdriver_idc_degrade"
        const val REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"
        const val JSON_EXCEPTION_ADAPTER = "hhdriver_json_exception_adapter"
        const val WHITE_LIST_CONFIG = "white_list_config"
        /**
         * Object and array types each have two spellings, JsonObject versus JSONObject and
         * JsonArray versus JSONArray. A case-sensitive comparison treats each pair as distinct.
         */
        const val JSON_OBJECT_TYPE = "JsonObject"
        const val JSONOBJECT_TYPE = "JSONObject"
        const val JSON_ARRAY_TYPE = "JsonArray"
        const val JSONARRAY_TYPE = "JSONArray"
        /**
         * The primitive and collection type names below are all lower case.
         */
        const val STRING_TYPE = "string"
        const val INT_TYPE = "int"
        const val BOOLEAN_TYPE = "boolean"
        const val DOUBLE_TYPE = "double"
        const val FLOAT_TYPE = "float"
        const val LONG_TYPE = "long"
        const val SHORT_TYPE = "short"
        const val LIST_TYPE = "list"
        const val SET_TYPE = "set"
        const val MAP_TYPE = "map"
        const val CONFIG = "config"
    }
}
