package com.didichuxing.kop;

import java.util.HashMap;

/**
 * A gateway answer: error number, message and its data.
 */
public class ResponseBean {
    public int code;
    public String msg;
    public DefaultData data;

    /** Data of no declared shape: the JSON object's names and values. */
    public static class DefaultData extends HashMap<String, Object> {
    }
}
