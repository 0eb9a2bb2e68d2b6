/*
 * Defines the contract for a push-channel service. It covers lifecycle controls, state queries,
 * registration and removal of several listener and receiver kinds, and send methods that take a
 * command code or message type with a payload and return a BigInteger. PushServiceProxy looks up
 * an implementation through the foundation ServiceLoader and forwards each call to it, so callers
 * normally use that proxy.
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
 * The annotation comes from the same foundation.service package whose ServiceLoader the proxy
 * calls to obtain the implementation of this interface.
 */
@com.didichuxing.foundation.service.ServiceAnnotations.Service
public interface PushService {
    void init(Context context);

    void stop();

    void reconnect();

    void setEnabled(boolean enable);

    void start();

    boolean isRunning();

    void flush();

    void setKeepAlive(boolean keepAlive);

    void onNetworkChanged();

    boolean isReady();

    void resume();

    void ping();

    void sync();

    void addDPushListener(DPushEvent listener);

    void removeDPushListener(DPushEvent listener);

    void addObserver(CommonDiPushListener listener);

    void removeObserver(CommonDiPushListener listener);

    void addMessage(TypedPushListener<?> msg);

    void removeMessage(TypedPushListener<?> msg);

    void addTPushListener(TPushEvent onTPushListener);

    void removeTPushListener(TPushEvent onTPushListener);

    void addListener(OnStartPushListener listener);

    void removeListener(OnStartPushListener listener);

    void registerReceiver(BroadcastReceiver broadcastReceiver);

    void unregisterReceiver(BroadcastReceiver broadcastReceiver);

    /**
     * Every send variant returns a BigInteger. Through PushServiceProxy the result is null when no
     * implementation was loaded, so callers must handle null.
     */
    BigInteger sendTypedMessage(MsgType msgType, Message message);

    BigInteger sendMessage(int cmd, Message message);

    BigInteger sendBinaryMsg(int cmd, BinaryMsg binaryMsg);

    BigInteger sendBytes(int cmd, byte[] data);

    void pause();

    void clearCache();

    boolean isConnected();

    void handleIntent(Intent intent);

    void setChannel(String fromTaxi);

    String getParam(Context appContext, String key);

    /**
     * Interface fields are implicitly public static final, so each entry is a compile-time int
     * constant that callers and implementers reference as PushService.PushCode.
     */
    interface PushCode {

        int CMD_13 = 13;
        int CMD_22 = 22;
        int CMD_35 = 35;
        int CMD_3 = 3;
        int CMD_4 = 4;
        int CMD_2 = 2;
        int CMD_111 = 111;
        int CMD_1 = 1;
        int CMD_ZERO = 0;
        int CMD_2073 = 2073;
        int CMD_2072 = 2072;
        int CMD_2076 = 2076;
        int CMD_2075 = 2075;
        int CMD_2074 = 2074;
        int CMD_2071 = 2071;
        int CMD_2000 = 2000;
        int CMD_2001 = 2001;
        int CMD_2002 = 2002;
        int CMD_2051 = 2051;
        int CMD_2050 = 2050;
        int CMD_2089 = 2089;
        int CMD_2070 = 2070;
        int CMD_2060 = 2060;
        int CMD_202 = 202;
        int CMD_301 = 301;
        int CMD_303 = 303;
        int CMD_54 = 54;
    }
}
