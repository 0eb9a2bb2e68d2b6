/*
 * Holds one Gson instance shared by its callers, plus wrappers that turn exceptions into null or
 * false. The instance sends raw Map and List, Map<String, Object>, List<Object> and
 * ResponseBean.DefaultData to a single DataTypeAdapter. SkipOnErrorFactory wraps adapters, so a
 * value that fails to read becomes null instead of aborting the parse.
 */
package com.didichuxing.kop.util.gson;

import com.didichuxing.kop.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    private static DataTypeAdapter sharedAdapter = new DataTypeAdapter();
    /**
     * Raw and parameterized types are both registered because registerTypeAdapter matches one
     * exact type, so Map.class alone would not cover Map<String, Object>.
     */
    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Map.class, sharedAdapter)
            .registerTypeAdapter(List.class, sharedAdapter)
            .registerTypeAdapter(new MapTypeToken().getType(), sharedAdapter)
            .registerTypeAdapter(new ListTypeToken().getType(), sharedAdapter)
            .registerTypeAdapter(ResponseBean.DefaultData.class, sharedAdapter)
            .registerTypeAdapter(new DefaultDataTypeToken().getType(), sharedAdapter)
            .registerTypeAdapterFactory(new SkipOnErrorFactory())
            .create();

    public static Gson getGson() {
        return gson;
    }

    /**
     * 格式化成对象
     *
     * @param json json
     * @return 实体对象
     */
    public static <T> T fromJson(String json, Type token) {
        // Both a parse failure and the JSON text null give null, so callers cannot tell them
        // apart.
        try {
            return gson.fromJson(json, token);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json格式化
     *
     * @param obj 数据对象
     * @return json
     */
    public static String toJson(Object obj) {
        // Returns null rather than throwing when serialization fails.
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json 是否有效 注意：单个值，也算json对象
     */
    public static boolean isValidJson(String json) {
        try {
            // Any parsable value counts, a lone number or string included. The text null parses to
            // null and so returns false.
            return gson.fromJson(json, Object.class) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * json是否是原始数据类型
     */
    public static boolean isPrimitiveJson(String json) {
        try {
            // A parse failure gives false, here and in the two checks below.
            JsonElement jsonElement = new JsonParser().parse(json);
            return jsonElement.isJsonPrimitive();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * json是否是gson Object类型
     */
    public static boolean isObjectJson(String json) {
        try {
            JsonElement jsonElement = new JsonParser().parse(json);
            return jsonElement.isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * json是否是gson Array数组类型
     */
    public static boolean isArrayJson(String json) {
        try {
            JsonElement jsonElement = new JsonParser().parse(json);
            return jsonElement.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

}
