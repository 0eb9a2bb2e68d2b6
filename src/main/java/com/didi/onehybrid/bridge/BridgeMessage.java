/*
 * Carries one callback id and an argument array between Java and JS; each getDataArray call builds
 * a fresh JSONArray from the arguments, and toString reuses it.
 */
package com.didi.onehybrid.bridge;

import org.json.JSONArray;

/**
 * 表示java与js相互调用时发送的消息的便对象
 */
public class BridgeMessage {

    private String callbackId;
    private Object[] data;

    public void setCallbackId(String id) {
        callbackId = id;
    }

    public void setData(Object[] data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONArray getDataArray() {
        JSONArray arr = new JSONArray();
        // A null data array gives an empty JSONArray instead of failing.
        if (data != null) {
            for (Object o : data) {
                arr.put(o);
            }
        }
        return arr;
    }

    @Override
    public String toString() {
        return "CallbackId:" + callbackId + "; Data:" + this.getDataArray().toString();
    }
}
