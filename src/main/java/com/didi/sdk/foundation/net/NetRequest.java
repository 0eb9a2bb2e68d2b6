/*
 * Collects a request's target, method, parameters and callback thread in a mutable builder, then
 * freezes them into an immutable NetRequest. build() may be called more than once; each request
 * copies the parameters as they stand at that moment, so later builder calls do not change
 * requests already built.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: where it goes (a base URL and a path), its method, parameters, and the thread its callback runs on. */
public final class NetRequest {
    public final String baseUrl;
    public final String path;
    public final NetRequestType method;
    public final Map<String, Object> params;
    public final ThreadType threadType;

    private NetRequest(NetRequestBuilder b) {
        baseUrl = b.baseUrl;
        path = b.path;
        method = b.method;
        // Copies into a LinkedHashMap so parameters keep their insertion order, then wraps it
        // read-only; adding to the builder afterwards leaves this request unchanged.
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
        threadType = b.threadType;
    }

    public static final class NetRequestBuilder {
        /**
         * Stays null unless baseUrl() is called.
         */
        private String baseUrl;
        private String path = "";
        private NetRequestType method = NetRequestType.GET;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private ThreadType threadType = ThreadType.MAIN;

        /** A path on the app's server (RequestEnvService). */
        public NetRequestBuilder url(String url) {
            // url(), apiName() and path() all write the same field, so whichever runs last decides
            // the path.
            path = url;
            return this;
        }

        /** The same as url(): an API's path on the app's server. */
        public NetRequestBuilder apiName(String apiName) {
            return url(apiName);
        }

        public NetRequestBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public NetRequestBuilder path(String path) {
            this.path = path;
            return this;
        }

        public NetRequestBuilder method(NetRequestType method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder addParam(String key, Object value) {
            // A repeated key replaces the value but keeps the key's first position, since
            // LinkedHashMap keeps insertion order when a key is put again.
            params.put(key, value);
            return this;
        }

        public NetRequestBuilder param(String key, Object value) {
            return addParam(key, value);
        }

        public NetRequestBuilder params(Map<String, ?> params) {
            // A null map throws NullPointerException from putAll.
            this.params.putAll(params);
            return this;
        }

        public NetRequestBuilder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
