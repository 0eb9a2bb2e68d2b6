package com.didi.onehybrid.bridge;

/**
 * 代表java的回调
 */
public interface BridgeCallback{

    /**
     * 如果超过一个返回参数，请传递到参数中
     */
    void call(Object... result);
}
