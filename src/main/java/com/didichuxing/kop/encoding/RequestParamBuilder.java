/*
 * Builds the signed query string for a request. Callers fill two key-sorted maps, the URL
 * parameters through put and the signing-only entries through putSign or putSignBody. They then
 * call buildUrl, once every value is in, because the signature is taken from what the maps hold at
 * that moment. buildUrl asks buildSign for an MD5 digest, whose input depends on Config.version,
 * adds it as the sign parameter and joins all parameters as URL-encoded key=value pairs. buildSign
 * copies URL parameters into the signing map, so that map accumulates across calls.
 */
package com.didichuxing.kop.encoding;

import android.text.TextUtils;

import com.didichuxing.kop.Config;
import com.didichuxing.kop.util.DigestUtil;
import com.didichuxing.kop.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 请求参数packer
 */

public class RequestParamBuilder {
    public static final String SSO_APP_ID = "ssoAppId";
    public static final String API = "api";
    public static final String API_VERSION = "apiVersion";
    public static final String APP_KEY = "appKey";
    public static final String TOKEN = "token";
    public static final String TIMESTAMP = "timestamp";
    public static final String SIGN = "sign";
    public static final String LANG = "lang";
    public static final String OS_TYPE = "osType";
    public static final String OS_VERSION = "osVersion";
    public static final String APP_VERSION = "appVersion";
    public static final String MOBILE_TYPE = "mobileType";
    public static final String TTID = "ttid";


    public static final String USER_ID = "userId";
    public static final String USER_ROLE = "userRole";
    public static final String SUB_AUTH_TYPE = "subAuthType";
    private static final String LOG_TAG = "KOPBuilder";

    /**
     * The TreeMap keeps keys in String order, which fixes both the query order and the non-2.0
     * signing order.
     */
    private final Map<String, String> params = new TreeMap<>();
    private Map<String, String> signParams = new TreeMap<>();
    private String secret = "";


    public RequestParamBuilder(String secret) {
        this.secret = secret;
    }

    /**
     * 将body内容转换为map
     *
     * @param body 字典或对象
     * @return map
     */
    public static Map<String, String> toParamMap(Object body) {
        // The result is a TreeMap, so entries come out sorted by key, and a null body gives an
        // empty map.
        Map<String, String> ret = new TreeMap<>();
        if (body == null) {
            return ret;
        }
        // For Map input, keys and values go through String.valueOf and entries with null values
        // are dropped, e.g. {b=1, a=null} becomes {b=1}.
        if (body instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) body;
            for (Object key : map.keySet()) {
                if (map.get(key) != null) {
                    ret.put(String.valueOf(key), String.valueOf(map.get(key)));
                }
            }
            return ret;
        }
        Class<?> cls = body.getClass();
        // getFields returns only public fields, inherited ones included, so non-public fields of
        // the body never reach the map.
        Field[] fields = cls.getFields();
        for (Field field : fields) {
            field.setAccessible(true);
            int modifiers = field.getModifiers();
            boolean isStatic = (modifiers & Modifier.STATIC) > 0;
            if (isStatic) {
                continue;
            }
            try {
                Object obj = field.get(body);
                // Names starting with $ and null values are left out, and a field that cannot be
                // read is logged and skipped rather than failing the whole body.
                if (!field.getName().startsWith("$") && obj != null) {
                    ret.put(field.getName(), String.valueOf(obj));
                }
            } catch (Exception e) {
                Logger.w(LOG_TAG, "parseBodyEntryMap error," + e.getMessage());
            }
        }
        return ret;

    }

    /**
     * 往Url参数map中add参数
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, String value) {
        // Empty or null keys are ignored, and a repeated key overwrites the earlier value.
        if (TextUtils.isEmpty(key)) {
            Logger.w(LOG_TAG, "put error, key is null");
            return;
        }
        String finalValue = value;
        if (TextUtils.isEmpty(finalValue)) {
            // 值为空时赋值“-1”
            finalValue = "-1";
        }
        params.put(key, finalValue);
    }

    /**
     * 往签名参数map中add参数
     */
    public void putSign(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(LOG_TAG, "put error, key is null");
            return;
        }
        String finalValue = value;
        if (TextUtils.isEmpty(finalValue)) {
            // 值为空时赋值“-1”
            finalValue = "-1";
        }
        signParams.put(key, finalValue);
    }

    /**
     * 把参数组装到url中
     *
     * @return url
     */
    public String buildUrl() {
        // With no URL parameters nothing is signed and the empty string is returned.
        if (params == null || params.isEmpty()) {
            return "";
        }
        // 组装参数
        String sign = buildSign();
        // The sign entry is added after the digest is computed, so it is not part of its own
        // signature. A failed digest comes back empty, which put turns into sign=-1.
        put(SIGN, sign);
        StringBuilder query = new StringBuilder();
        String encodeVal;
        // Only values are URL-encoded and keys are written as given. Example: {api=a b, appKey=k}
        // yields api=a+b&appKey=k followed by the sign pair.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                encodeVal = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (Exception e) {
                Logger.w(LOG_TAG, "buildUrl encode error, e = " + e.getMessage());
                encodeVal = "";
            }
            query.append(entry.getKey()).append("=").append(encodeVal)
                    .append("&");
        }
        String result = query.toString();
        // Drops the trailing &. The map holds at least sign at this point, so the string is never
        // empty.
        return result.substring(0, result.length() - 1);
    }

    public void putSignBody(Object body) {
        if (body == null) {
            Logger.i(LOG_TAG, "put error, buildSignMap body is null");
            return;
        }
        // Body values skip the -1 substitution: null fields or entries are simply absent, and keys
        // already present in the signing map are overwritten.
        Map<String, String> paramMap = RequestParamBuilder.toParamMap(body);
        signParams.putAll(paramMap);
    }

    /**
     * 生成API签名
     *
     * @return sign
     */
    private String buildSign() {
        String version = Config.version;
        boolean v20 = version.equals("2.0");
        if (v20) {
            // 2.0只签名关键字段
            Map<String, String> shortParams = new HashMap<>();
            // A key missing from params is stored with a null value and later appended as the key
            // followed by the text null.
            shortParams.put(API, params.get(API));
            shortParams.put(API_VERSION, params.get(API_VERSION));
            shortParams.put(APP_KEY, params.get(APP_KEY));
            shortParams.put(TIMESTAMP, params.get(TIMESTAMP));
            signParams.putAll(shortParams);
        } else {
            // Every URL parameter is signed here, and a URL parameter replaces a sign entry with
            // the same key.
            signParams.putAll(params);
        }
        StringBuilder encryptStr = new StringBuilder();
        // Only the non-2.0 scheme wraps the string in the secret. Example: secret s with {api=x,
        // timestamp=1} gives sapixtimestamp1s before hashing.
        if (!v20) {
            encryptStr.append(secret);
        }
        Set<Map.Entry<String, String>> entries = signParams.entrySet();
        if (v20) {
            appendSorted(encryptStr, entries);
        } else {
            appendPlain(encryptStr, entries);
            encryptStr.append(secret);
        }
        try {
            // The hash is taken over the UTF-8 bytes, and any failure is logged or printed and
            // yields an empty sign.
            return DigestUtil.md5(encryptStr.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.e(LOG_TAG, "buildSign md5 error", e);
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Concatenates each key and value with no separator, in the set's iteration order, which for
     * the TreeMap entry set is key order.
     */
    private void appendPlain(StringBuilder query,
                             Set<Map.Entry<String, String>> entries) {
        for (Map.Entry<String, String> entry : entries) {
            query.append(entry.getKey()).append(entry.getValue());
        }
    }

    /**
     * 按键名排序后拼接
     */
    private void appendSorted(StringBuilder query, Set<Map.Entry<String, String>> entries) {
        List<Map.Entry<String, String>> mappingList = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            mappingList.add(entry);
        }
        // Sorts by String.compareTo on the keys, the same order the TreeMap already iterates in.
        Collections.sort(mappingList, new EntryKeyComparator());
        for (Map.Entry<String, String> entry : mappingList) {
            query.append(entry.getKey()).append(entry.getValue());
        }
    }

    /**
     * 按键名排序比较器类
     */
    public class EntryKeyComparator implements Comparator<Object> {

        /**
         * Both arguments are cast to map entries, so only Entry objects may be compared.
         */
        @Override
        public int compare(Object mapping1, Object mapping2) {
            return compareEntries((Entry<String, String>) mapping1,
                    (Entry<String, String>) mapping2);
        }

        public int compareEntries(Entry<String, String> e1, Entry<String, String> e2) {
            return e1.getKey().compareTo(e2.getKey());
        }
    }

}
