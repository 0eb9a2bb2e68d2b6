/*
 * Stand-in for the push SDK's client: a local channel. init() registers the app's PushReceiveListener
 * providers (java.util.ServiceLoader over META-INF/services); deliver() hands a message that the start or a
 * test gives it to the listeners registered under its type's key. setConnected() tells the link's state changes
 * to the ConnectionListeners.
 */
package com.didi.sdk.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();
    private final Map<String, List<PushReceiveListener<ByteArrayPushResponse>>> listeners = new ConcurrentHashMap<>();
    private volatile PushOption option = new PushOption("");
    private boolean initialized;
    private volatile boolean connected;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    /** Hears the link's state changes. */
    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    /** Registers the listeners the app lists as providers; later calls do nothing. */
    @SuppressWarnings("unchecked")
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (PushReceiveListener<?> l : java.util.ServiceLoader.load(PushReceiveListener.class, PushClient.class.getClassLoader())) {
            if (l instanceof PushKey) {
                registerPushReceiveListener((PushKey) l, (PushReceiveListener<ByteArrayPushResponse>) l);
            }
        }
    }

    public void registerPushReceiveListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        listeners.computeIfAbsent(key.generateKey(), k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregisterPushReceiveListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        List<PushReceiveListener<ByteArrayPushResponse>> list = listeners.get(key.generateKey());
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Hands the message to each listener registered for its type; returns how many got it. */
    public int deliver(int msgType, byte[] data) {
        List<PushReceiveListener<ByteArrayPushResponse>> list =
                listeners.get(PushKey.Creator.createPushMsgKey(msgType).generateKey());
        if (list == null) {
            return 0;
        }
        ByteArrayPushResponse response = new ByteArrayPushResponse(msgType, data);
        for (PushReceiveListener<ByteArrayPushResponse> l : new ArrayList<>(list)) {
            l.onReceive(response);
        }
        return list.size();
    }

    /** Whether init() has opened the channel. */
    public synchronized boolean isStarted() {
        return initialized;
    }

    /** The link's state, as the start or a test sets it. */
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        if (this.connected == connected) {
            return;
        }
        this.connected = connected;
        for (ConnectionListener l : connectionListeners) {
            l.onConnectionChanged(connected);
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public PushOption getOption() {
        return option;
    }

    public void setOption(PushOption option) {
        this.option = option;
    }
}
