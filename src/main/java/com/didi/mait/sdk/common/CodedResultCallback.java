package com.didi.mait.sdk.common;

/**
 * 带状态码的结果回调接口
 * 
 * 用于异步获取操作结果，并携带状态码信息
 * 
 * @param <T> 结果类型
 */
public interface CodedResultCallback<T> {
    /**
     * 处理结果
     * 
     * @param errorCode 状态码
     * @param result 操作结果
     */
    void onResult(int errorCode, T result);
}
