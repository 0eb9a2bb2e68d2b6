package com.didi.sdk.foundation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.sdk.business.api.RequestEnvService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A local HTTP server answering each path with the JSON a test gives; the app's server setting points at it. */
public final class LocalServer implements AutoCloseable {
    public final HttpServer server;
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LocalServer(String path, String json) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer(path, json);
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(RequestEnvService.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(RequestEnvService.KEY_API_V1_DRIVER_URL, url()).commit();
    }

    /** Answers under a lock that close() takes too: a request in requests has its answer written whole before closing. */
    public void answer(String path, String json) {
        server.createContext(path, ex -> {
            synchronized (this) {
                requests.add(ex.getRequestURI().toString());
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        });
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        synchronized (this) { // waits for an answer under way; stop() outside the lock, as it joins the handlers' thread
        }
        server.stop(0);
    }
}
