/*
 * Wraps one incoming message of body type T, built either from a UnifyReq envelope or from a bare
 * JSONObject. The first constructor copies the envelope fields from the request, while the second
 * fills them with UnifyReq defaults and empty strings. Both turn the JSON text into T with Gson,
 * using the type that TypeResolver resolves from the listener.
 */
package com.didi.sdk.business.api.dmc.model;

import com.didi.sdk.business.api.dmc.DmcMessageListener;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.lang.reflect.Type;

public final class DmcMessage<T> {

    public DmcMessage(UnifyReq reqBody, DmcMessageListener<T> classProvider) throws JsonParseException {
        sequenceId = reqBody.id;
        msgId = reqBody.msg_id;
        msgType = reqBody.msg_type;
        businessId = reqBody.business_id;
        expireTime = reqBody.expire_time;
        level = reqBody.level;
        media = reqBody.media;

        Gson gson = new Gson();
        // The listener fixes the body type, so each listener gets bodies of its own T. A malformed
        // body makes fromJson throw, and that is why the constructor declares JsonParseException.
        Type type = TypeResolver.resolveType(classProvider);
        body = gson.fromJson(reqBody.msg_body, type);
    }

    public DmcMessage(JSONObject jsonObject, DmcMessageListener<T> classProvider) throws JsonParseException {
        // A bare JSON object has no envelope, so the whole object becomes the body and the
        // metadata takes fixed defaults.
        sequenceId = UnifyReq.DEFAULT_ID;
        msgId = "";
        msgType = "";
        businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        level = "";
        media = "";

        Gson gson = new Gson();
        Type type = TypeResolver.resolveType(classProvider);
        body = gson.fromJson(jsonObject.toString(), type);
    }

    public T body;

    public Integer sequenceId;
    public String msgId;
    public String msgType;
    public Integer businessId;
    public Integer expireTime;
    public String level;
    public String media;

    private static final String LOG_PREFIX = "DmcMsg -> ";

    public @interface ErrorCode {
        int CODE_10061 = 10061;
        int CODE_10011 = 10011;
        int CODE_16000 = 16000;
        int CODE_90000 = 90000;
        int CODE_90001 = 90001;
        int CODE_15000 = 15000;
        int CODE_10034 = 10034;
    }

}
