/*
 * Runs each request on a cached thread pool. run gets the raw body from send, chooses how to parse
 * it from the callback's resolved type, and hands either a result or a BaseNetResponse error to
 * post. post delivers on the pool thread or the main thread, according to the request's
 * threadType. The single shared instance holds the pool, the main-thread handler, one Gson, and
 * the cancelled set that post checks.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.R;
import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.tools.DisplayUtil;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests over HTTP on a worker thread and reads the JSON answer with Gson. A request without its
 * own base URL goes to the app's server (RequestEnvService, this machine by default).
 */
public final class NetClient {
    /** errno of an answer that never came or could not be read. */
    public static final int ERRNO_NETWORK = -1;
    private static final NetClient INSTANCE = new NetClient();
    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Weak keys mean that marking a request cancelled does not keep it alive. The set is
     * synchronized because cancel and post run on different threads.
     */
    private final Set<NetRequest> cancelled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static NetClient getInstance() {
        return INSTANCE;
    }

    /** The base URL of a host ("host[:port]", or a URL as it is). */
    public static String getUrl(String host) {
        return host.contains("://") ? host : "http://" + host;
    }

    /** Sends the request; the callback (null: nobody listens) hears how it ended. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(NetRequest request, NetRequestCallback<?> callback) {
        // The raw cast lets run keep a type variable for the result; the callback may be null.
        worker.execute(() -> run(request, (NetRequestCallback) callback));
    }

    private <T> void run(NetRequest request, NetRequestCallback<T> callback) {
        // The request's path is the id handed back to every callback.
        String id = request.path;
        String body;
        try {
            body = send(request);
        } catch (IOException e) {
            // a connection failure is told with the app's network-error text; an HTTP error status with its code
            String message = e instanceof ProtocolException ? e.getMessage()
                    : DisplayUtil.getString(R.string.driver_sdk_local_err_network);
            deliverError(request, callback, id, new BaseNetResponse(ERRNO_NETWORK, message));
            return;
        }
        // A request with no callback is still sent; only its answer is ignored.
        if (callback == null) {
            return;
        }
        try {
            // The callback's type argument, as TypeResolver resolves it, chooses one of three ways
            // to read the body.
            Type type = TypeResolver.resolveType(callback);
            Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                    : type instanceof Class ? (Class<?>) type : Object.class;
            Object result;
            // A String callback gets the body unparsed. A BaseNetResponse subtype gets the whole
            // body parsed, with errno left for the callback to check. Any other type is read as an
            // envelope wrapping "data".
            if (raw == String.class) {
                result = body;
            } else if (BaseNetResponse.class.isAssignableFrom(raw)) {
                result = gson.fromJson(body, type);
            } else {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                BaseNetResponse envelope = gson.fromJson(json, BaseNetResponse.class);
                // A nonzero errno is delivered as an error carrying the server's errno and errmsg,
                // and data is not read.
                if (envelope.errno != 0) {
                    deliverError(request, callback, id, envelope);
                    return;
                }
                JsonElement data = json.get("data");
                // An envelope with no "data" field is delivered as a success with a null result.
                result = data == null ? null : gson.fromJson(data, type);
            }
            @SuppressWarnings("unchecked") T typed = (T) result;
            post(request, () -> callback.onReceiveResponse(id, typed));
        } catch (RuntimeException e) {
            deliverError(request, callback, id, new BaseNetResponse(ERRNO_NETWORK, "bad answer: " + e.getMessage()));
        }
    }

    private String send(NetRequest request) throws IOException {
        // Joins base and path with exactly one slash: "a/" + "/b" gives "a/b", "a" + "b" gives
        // "a/b", and "a" + "" gives "a".
        String base = request.baseUrl != null ? request.baseUrl : RequestEnvService.getInstance().getApiV1DriverUrl();
        String path = request.path;
        String url = base.endsWith("/") && path.startsWith("/") ? base + path.substring(1)
                : base.endsWith("/") || path.startsWith("/") || path.isEmpty() ? base + path : base + "/" + path;
        String query = encode(request.params);
        boolean post = request.method == NetRequestType.POST;
        // POST sends the params in the body; other methods append them as a query only when it is
        // non-empty.
        HttpURLConnection conn = (HttpURLConnection) new URL(post || query.isEmpty() ? url : url + "?" + query).openConnection();
        // Connecting and reading each time out after 10 seconds.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // A non-2xx status is raised as ProtocolException, so run reports "HTTP 404" rather
            // than the network-error text.
            if (code < 200 || code >= 300) {
                throw new ProtocolException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs whether the exchange succeeded or threw.
            conn.disconnect();
        }
    }

    private static String encode(Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values are left out entirely; {a=1, b=null, c="x y"} encodes as "a=1&c=x+y".
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private <T> void deliverError(NetRequest request, NetRequestCallback<T> callback, String id, BaseNetResponse response) {
        if (callback != null) {
            // Errors go through post, so cancellation and the thread choice apply to them as well.
            post(request, () -> callback.onReceiveError(id, response));
        }
    }

    /** The request's callback is not called any more (an answer under way is dropped). */
    public void cancel(NetRequest request) {
        if (request != null) {
            cancelled.add(request);
        }
    }

    private void post(NetRequest request, Runnable r) {
        // Checked before queuing and again on the main thread, so a cancel made after queuing
        // still drops the callback.
        if (cancelled.contains(request)) {
            return;
        }
        // WORKER runs the callback on the pool thread; any other threadType runs it on the main
        // thread.
        if (request.threadType == ThreadType.WORKER) {
            r.run();
        } else {
            main.post(() -> {
                if (!cancelled.contains(request)) {
                    r.run();
                }
            });
        }
    }
}
