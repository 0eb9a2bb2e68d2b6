/*
 * Sends JSON POST requests on one daemon worker thread, so calls queue and finish in the order
 * made. The status code and body reach the callback on that worker thread.
 */
package com.didi.mait.sdk.http;

import com.didi.mait.sdk.common.CodedResultCallback;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The bundle SDK's HTTP: requests run one at a time, in order, off the caller's thread.
 */
public class HttpUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mait-http");
        // Daemon, so a queued request does not keep the process alive.
        t.setDaemon(true);
        return t;
    });

    /**
     * Posts the params as a JSON object; the callback, if any, gets the HTTP status and the body, or -1 and null
     * when the request fails.
     */
    public static void post(String url, Map<String, String> headers, Map<String, Object> params,
                            CodedResultCallback<String> callback) {
        EXECUTOR.execute(() -> {
            int code = -1;
            String body = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    // Writes the params as one UTF-8 JSON object; Gson writes a null map as null.
                    out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
                }
                code = conn.getResponseCode();
                // Status 400 and up reads the error stream. That stream may be null, and the body
                // then ends up empty rather than null.
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) try (InputStream is = in) {
                    byte[] b = new byte[4096];
                    // Copies in 4 KB chunks until read signals end of stream.
                    for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
                }
                body = buf.toString("UTF-8");
                conn.disconnect();
            } catch (Exception e) {
                // A failure anywhere above, even after a status arrived, reaches the callback as
                // -1.
                code = -1;
            }
            // Runs on the worker thread, not on the caller's.
            if (callback != null) callback.onResult(code, body);
        });
    }
}
