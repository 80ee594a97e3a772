package com.zenvidor.hongyan.android.download;

/**
 * The key is always the request name. onStart comes first on every run, and onError may follow
 * onConnected.
 */
public interface HttpCallback {
    /**
     * 开始发起请求
     * */
    void onStart(String key);

    /**
     * 已经连接
     * */
    void onConnected(String key);

    /**
     * 发生异常
     * @param errorType
     *              100: 未连接到有效网络
     *              101: URL为空或格式有错
     *              102: 打开连接异常
     *              103: 响应码有错
     *              104: 发送数据或读取响应异常
     * */
    void onError(int errorType, String key);
}
