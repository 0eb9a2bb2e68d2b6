package com.kf.universal.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.net.ssl.HostnameVerifier;

/**
 * Merges the public params with a request's own params and signs them: "sign" is the MD5 (hex) of the entries
 * sorted by key as k1=v1&k2=v2...
 */
public class HttpSigner {
    private final HostnameVerifier hostnameVerifier = new SignerHostnameVerifier(this);

    /** The verifier for the pay hosts' TLS connections. */
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /** params is a Map or a bean (its fields by their JSON names); its entries win over the public ones. */
    public Map<String, Object> buildParams(Map<String, String> publicParams, Object params) {
        Map<String, Object> all = new HashMap<>();
        if (publicParams != null) {
            all.putAll(publicParams);
        }
        if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                all.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (params != null) {
            for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(params).getAsJsonObject().entrySet()) {
                all.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        all.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(all).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        all.put("sign", md5(text.toString()));
        return all;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
