package com.didi.mait.sdk.common;

/**
 * 结果回调接口
 * 
 * 用于异步获取操作结果
 * 
 * @param <T> 结果类型
 */
public interface ResultCallback<T> {
    /**
     * 处理结果
     * 
     * @param result 操作结果
     */
    void onResult(T result);
}
