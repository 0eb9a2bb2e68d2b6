/*
 * Provides one process-wide PushService that passes every call straight to an implementation
 * looked up once through the foundation ServiceLoader. The lookup runs when the nested Holder
 * class is first initialized, and getInstance triggers that. The result is kept in a final field,
 * so a missing implementation is never looked up again. Each method checks that field for null:
 * void methods then do nothing, boolean queries return false, and the send methods and getParam
 * return null.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DPushEvent;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushEvent;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Singleton facade that forwards every call to the loaded {@link PushService} implementation,
 * doing nothing (or returning a default) when none is available.
 */
public final class PushServiceProxy implements PushService {

    /**
     * Holds the implementation resolved in the constructor and may be null, which is why every
     * forwarding method tests it first. Because the field is final, a later install of an
     * implementation is not picked up by this instance.
     */
    private final PushService delegate;

    /**
     * Private, so the only instance is the one Holder creates, and the ServiceLoader lookup
     * therefore runs exactly once.
     */
    private PushServiceProxy() {
        this.delegate = com.didichuxing.foundation.service.ServiceLoader
                .load(PushService.class)
                .get();
    }

    public static final PushServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The proxy enforces no call order, so calling start or a send method before init is forwarded
     * as is, and any ordering rule is the implementation's.
     */
    @Override
    public final void init(Context context) {
        if (delegate != null) {
            delegate.init(context);
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public final void reconnect() {
        if (delegate != null) {
            delegate.reconnect();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.setEnabled(enabled);
        }
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final boolean isRunning() {
        // Short-circuit evaluation queries the delegate only when it exists. With no
        // implementation the service reports not running, just as isReady and isConnected report
        // false.
        return delegate != null && delegate.isRunning();
    }

    @Override
    public final void flush() {
        if (delegate != null) {
            delegate.flush();
        }
    }

    @Override
    public final void setKeepAlive(boolean keepAlive) {
        if (delegate != null) {
            delegate.setKeepAlive(keepAlive);
        }
    }

    @Override
    public final void onNetworkChanged() {
        if (delegate != null) {
            delegate.onNetworkChanged();
        }
    }

    @Override
    public final boolean isReady() {
        return delegate != null && delegate.isReady();
    }

    @Override
    public final void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public final void ping() {
        if (delegate != null) {
            delegate.ping();
        }
    }

    @Override
    public final void sync() {
        if (delegate != null) {
            delegate.sync();
        }
    }

    @Override
    public final void addDPushListener(DPushEvent listener) {
        if (delegate != null) {
            delegate.addDPushListener(listener);
        }
    }

    @Override
    public final void removeDPushListener(DPushEvent listener) {
        if (delegate != null) {
            delegate.removeDPushListener(listener);
        }
    }

    @Override
    public final void addObserver(CommonDiPushListener listener) {
        if (delegate != null) {
            delegate.addObserver(listener);
        }
    }

    @Override
    public final void removeObserver(CommonDiPushListener listener) {
        if (delegate != null) {
            delegate.removeObserver(listener);
        }
    }

    @Override
    public final void addMessage(TypedPushListener<?> msg) {
        if (delegate != null) {
            delegate.addMessage(msg);
        }
    }

    @Override
    public final void removeMessage(TypedPushListener<?> msg) {
        if (delegate != null) {
            delegate.removeMessage(msg);
        }
    }

    @Override
    public final void addTPushListener(TPushEvent onTPushListener) {
        if (delegate != null) {
            delegate.addTPushListener(onTPushListener);
        }
    }

    @Override
    public final void removeTPushListener(TPushEvent onTPushListener) {
        if (delegate != null) {
            delegate.removeTPushListener(onTPushListener);
        }
    }

    @Override
    public final void addListener(OnStartPushListener listener) {
        if (delegate != null) {
            delegate.addListener(listener);
        }
    }

    @Override
    public final void removeListener(OnStartPushListener listener) {
        if (delegate != null) {
            delegate.removeListener(listener);
        }
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.registerReceiver(receiver);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.unregisterReceiver(receiver);
        }
    }

    /**
     * Returns null when no implementation is loaded, as the other send methods and getParam do. A
     * caller therefore cannot tell a missing service from a null result returned by the delegate
     * itself.
     */
    @Override
    public final BigInteger sendTypedMessage(MsgType msgType, Message message) {
        if (delegate != null) {
            return delegate.sendTypedMessage(msgType, message);
        }
        return null;
    }

    @Override
    public final BigInteger sendMessage(int cmd, Message message) {
        if (delegate != null) {
            return delegate.sendMessage(cmd, message);
        }
        return null;
    }

    @Override
    public final BigInteger sendBinaryMsg(int cmd, BinaryMsg binaryMsg) {
        if (delegate != null) {
            return delegate.sendBinaryMsg(cmd, binaryMsg);
        }
        return null;
    }

    @Override
    public final BigInteger sendBytes(int cmd, byte[] data) {
        if (delegate != null) {
            return delegate.sendBytes(cmd, data);
        }
        return null;
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void clearCache() {
        if (delegate != null) {
            delegate.clearCache();
        }
    }

    @Override
    public final boolean isConnected() {
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (delegate != null) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public final void setChannel(String fromTaxi) {
        if (delegate != null) {
            delegate.setChannel(fromTaxi);
        }
    }

    @Override
    public final String getParam(Context appContext, String key) {
        if (delegate != null) {
            return delegate.getParam(appContext, key);
        }
        return null;
    }

    /**
     * This is the initialization-on-demand holder pattern. INSTANCE is built when Holder is first
     * initialized, which happens on the first getInstance call, not when PushServiceProxy is
     * loaded. The JVM runs class initialization once, even with concurrent callers, so no explicit
     * locking is needed.
     */
    private static final class Holder {
        static final PushServiceProxy INSTANCE = new PushServiceProxy();
    }
}
