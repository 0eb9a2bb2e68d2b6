/*
 * Stand-in for the RPC framework's service factory (com.didichuxing.foundation.rpc.RpcServiceFactory). A service is
 * an interface whose methods take their params (a Map or a bean) and a callback; calling `name(params, callback)`
 * POSTs the params form-encoded to <base>/<path of the base URL>/<name> and hands the answer to the callback on the
 * main thread: the body as a String, or the JSON body parsed into the callback's type argument; an HTTP error or a
 * failed connection gives onFailure. <base> is a setting that points at this machine: the SharedPreferences file
 * "rpc_settings", key "base_url" (default http://127.0.0.1:8080); the host that the caller names is never called.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RpcServiceFactory {
    public static final String SETTINGS = "rpc_settings";
    public static final String BASE_URL = "base_url";
    private static final String DEFAULT_BASE = "http://127.0.0.1:8080";
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rpc");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();
    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public <T extends RpcService> T create(Class<T> service, String baseUrl) {
        String base = context == null ? DEFAULT_BASE : context.getApplicationContext()
                .getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(BASE_URL, DEFAULT_BASE);
        String path = Uri.parse(baseUrl).getPath();
        String root = base.replaceAll("/+$", "") + (path == null ? "" : path.replaceAll("/+$", ""));
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : service.getName();
                    }
                    call(root + "/" + method.getName(), method, args == null ? new Object[0] : args);
                    return null;
                }));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void call(String url, Method method, Object[] args) {
        RpcService.Callback callback = null;
        Type answer = String.class;
        Object params = null;
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof RpcService.Callback) {
                callback = (RpcService.Callback) args[i];
                if (types[i] instanceof ParameterizedType) {
                    answer = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
            } else if (params == null) {
                params = args[i];
            }
        }
        final RpcService.Callback cb = callback;
        final Type type = answer;
        final byte[] form = encode(params);
        Handler main = new Handler(Looper.getMainLooper());
        IO.execute(() -> {
            try {
                String body = post(url, form);
                Object result = type == String.class ? body : GSON.fromJson(body, type);
                if (cb != null) main.post(() -> cb.onSuccess(result));
            } catch (IOException | RuntimeException e) {
                IOException io = e instanceof IOException ? (IOException) e : new IOException(e);
                if (cb != null) main.post(() -> cb.onFailure(io));
            }
        });
    }

    private static byte[] encode(Object params) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) fields.put(String.valueOf(e.getKey()), e.getValue());
        } else if (params != null) {
            for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(params).getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue());
            }
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (out.length() > 0) out.append('&');
            out.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), StandardCharsets.UTF_8));
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String post(String url, byte[] form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form);
            }
            if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode() + " " + url);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                return body.toString("UTF-8");
            }
        } finally {
            c.disconnect();
        }
    }
}
