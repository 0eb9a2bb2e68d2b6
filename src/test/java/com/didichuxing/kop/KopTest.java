/*
 * Checks three pieces. GsonUtils parses JSON leniently, turning elements of the wrong shape into
 * null or defaults. RequestParamBuilder builds a sorted, form-encoded query with a sign, which
 * depends on the static Config.version. KopDsUtil encodes a KopDS as URL-encoded JSON.
 */
package com.didichuxing.kop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.kop.encoding.KopDS;
import com.didichuxing.kop.encoding.KopDsUtil;
import com.didichuxing.kop.encoding.RequestParamBuilder;
import com.didichuxing.kop.util.DigestUtil;
import com.didichuxing.kop.util.gson.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KopTest {
    public static class Item {
        public int count;
        public String name;
    }

    public static class Page {
        public Item first;
        public Item second;
        public List<Object> tags;
        public ResponseBean.DefaultData extra;
        public Map<String, Object> map;
    }

    /**
     * Config.version is static and shared, so it is set back to "1.0" after every test, whatever
     * order the tests run in.
     */
    @After
    public void resetVersion() {
        Config.version = "1.0";
    }

    @Test
    public void badElementsBecomeNullAndTheRestParses() {
        // first is an array where an object is expected and map is a string, so both become null.
        // count "x" is not a number, so it keeps the default 0 while name still parses. Untyped
        // numbers come back as Long and nested objects as maps.
        Page page = GsonUtils.fromJson("{\"first\":[1,2,3],\"second\":{\"count\":\"x\",\"name\":\"b\"},"
                + "\"tags\":[\"a\",2,{\"k\":true}],\"extra\":{\"n\":5},\"map\":\"oops\"}", Page.class);
        assertNull(page.first);
        assertNull(page.map);
        assertEquals(0, page.second.count);
        assertEquals("b", page.second.name);
        assertEquals("a", page.tags.get(0));
        assertEquals(2L, page.tags.get(1));
        assertEquals(true, ((Map<?, ?>) page.tags.get(2)).get("k"));
        assertEquals(5L, page.extra.get("n"));
        // data holding a string instead of an object becomes null, while code still parses.
        ResponseBean bean = GsonUtils.fromJson("{\"code\":7,\"data\":\"oops\"}", ResponseBean.class);
        assertEquals(7, bean.code);
        assertNull(bean.data);
        // Malformed JSON gives null rather than an exception.
        assertNull(GsonUtils.fromJson("{bad", Page.class));
        assertTrue(GsonUtils.isObjectJson("{\"a\":1}"));
        assertTrue(GsonUtils.isArrayJson("[1]"));
        // A bare word counts as primitive JSON, yet "null" is not valid for isValidJson.
        assertTrue(GsonUtils.isPrimitiveJson("abc"));
        assertFalse(GsonUtils.isValidJson("null"));
    }

    @Test
    public void urlIsSortedEncodedAndSignedWithTheSecret() throws Exception {
        // "s" is the secret used in the version 1.0 sign.
        RequestParamBuilder builder = new RequestParamBuilder("s");
        builder.put("b", "x y");
        // An empty value is sent as -1, both in the query and in the signed string.
        builder.put("a", "");
        // Secret, then each key and its raw value in key order, then the secret again: "s" + "a-1"
        // + "bx y" + "s".
        String sign = DigestUtil.md5("sa-1bx ys".getBytes("UTF-8"));
        // In the query, the space is form-encoded as "+".
        assertEquals("a=-1&b=x+y&sign=" + sign, builder.buildUrl());
    }

    @Test
    public void version2SignsKeyFieldsWithoutTheSecret() throws Exception {
        Config.version = "2.0";
        RequestParamBuilder builder = new RequestParamBuilder("s");
        builder.put(RequestParamBuilder.API, "order");
        builder.put(RequestParamBuilder.API_VERSION, "1");
        builder.put(RequestParamBuilder.APP_KEY, "k");
        builder.put(RequestParamBuilder.TIMESTAMP, "9");
        builder.put("other", "o");
        // Under 2.0 only api, apiVersion, appKey and timestamp are signed, as key-value pairs in
        // key order with no secret; "other" stays out.
        String sign = DigestUtil.md5("apiorderapiVersion1appKeyktimestamp9".getBytes("UTF-8"));
        // sign is placed among the other keys in sorted order, between other and timestamp.
        assertEquals("api=order&apiVersion=1&appKey=k&other=o&sign=" + sign + "&timestamp=9", builder.buildUrl());
    }

    @Test
    public void kopDsIsUrlEncodedJson() {
        KopDS ds = new KopDS();
        ds.wsgenv = "a b";
        // {"wsgenv":"a b"} after URL encoding; a null KopDS gives an empty string.
        assertEquals("%7B%22wsgenv%22%3A%22a+b%22%7D", KopDsUtil.encodeKopDs(ds));
        assertEquals("", KopDsUtil.encodeKopDs(null));
    }
}
