package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.dpush.DPushEvent;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.didi.DiPush;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.tpush.TPushEvent;
import com.squareup.wire.Message;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The PushService behind PushServiceProxy (listed in META-INF/services): the app's push channel (PushClient, opened
 * by DiPush). Observers hear the messages of their type as text; receivers hear the link's state broadcasts. The
 * channel only brings messages in: nothing is sent (the send methods answer null), and it has no DPush/TPush
 * channel or typed listeners of its own (the channel's typed and DMC listeners are SPI providers, see DiPush).
 */
public final class LocalPushService implements PushService {
    private final Map<CommonDiPushListener, PushReceiveListener<ByteArrayPushResponse>> observers = new ConcurrentHashMap<>();
    private final List<OnStartPushListener> startListeners = new CopyOnWriteArrayList<>();

    private static PushClient client() {
        return PushClient.getClient();
    }

    @Override
    public void init(Context context) {
        DiPush.start();
    }

    /** Opens the channel (once) and tells the start listeners it is on. */
    @Override
    public void start() {
        DiPush.start();
        for (OnStartPushListener l : startListeners) {
            l.onStartPush(false);
        }
    }

    @Override
    public void stop() {
        client().setConnected(false);
    }

    @Override
    public void reconnect() {
        client().setConnected(true);
    }

    @Override
    public void setEnabled(boolean enable) {
        client().setConnected(enable);
    }

    @Override
    public boolean isRunning() {
        return client().isStarted();
    }

    @Override
    public boolean isReady() {
        return client().isStarted() && client().isConnected();
    }

    @Override
    public boolean isConnected() {
        return client().isConnected();
    }

    @Override
    public void flush() {
    }

    @Override
    public void setKeepAlive(boolean keepAlive) {
    }

    @Override
    public void onNetworkChanged() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void ping() {
    }

    @Override
    public void sync() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void addDPushListener(DPushEvent listener) {
    }

    @Override
    public void removeDPushListener(DPushEvent listener) {
    }

    @Override
    public void addTPushListener(TPushEvent listener) {
    }

    @Override
    public void removeTPushListener(TPushEvent listener) {
    }

    @Override
    public void addMessage(TypedPushListener<?> msg) {
    }

    @Override
    public void removeMessage(TypedPushListener<?> msg) {
    }

    /** The observer hears each message of its type as UTF-8 text. */
    @Override
    public void addObserver(CommonDiPushListener listener) {
        PushReceiveListener<ByteArrayPushResponse> inner = response -> {
            try {
                listener.onReceived(new String(response.getOriginData(), StandardCharsets.UTF_8));
            } catch (Throwable e) {
                android.util.Log.e("LocalPushService", "observer failed", e);
            }
        };
        if (observers.putIfAbsent(listener, inner) == null) {
            client().registerPushReceiveListener(PushKey.Creator.createPushMsgKey(listener.getTargetMsgType()), inner);
        }
    }

    @Override
    public void removeObserver(CommonDiPushListener listener) {
        PushReceiveListener<ByteArrayPushResponse> inner = observers.remove(listener);
        if (inner != null) {
            client().unregisterPushReceiveListener(PushKey.Creator.createPushMsgKey(listener.getTargetMsgType()), inner);
        }
    }

    @Override
    public void addListener(OnStartPushListener listener) {
        startListeners.add(listener);
    }

    @Override
    public void removeListener(OnStartPushListener listener) {
        startListeners.remove(listener);
    }

    /** The receiver hears the link's state: "action_link_state_online" and "action_link_state_offline". */
    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("action_link_state_online");
        filter.addAction("action_link_state_offline");
        LocalBroadcastManager.getInstance(ContextProviderService.getInstance().getAppContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ContextProviderService.getInstance().getAppContext()).unregisterReceiver(receiver);
    }

    @Override
    public BigInteger sendTypedMessage(MsgType msgType, Message message) {
        return null;
    }

    @Override
    public BigInteger sendMessage(int cmd, Message message) {
        return null;
    }

    @Override
    public BigInteger sendBinaryMsg(int cmd, BinaryMsg binaryMsg) {
        return null;
    }

    @Override
    public BigInteger sendBytes(int cmd, byte[] data) {
        return null;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void setChannel(String channel) {
    }

    /** "token": the signed-in driver's token the channel was opened with; other keys have no value. */
    @Override
    public String getParam(Context appContext, String key) {
        return "token".equals(key) ? client().getOption().getToken() : null;
    }
}
