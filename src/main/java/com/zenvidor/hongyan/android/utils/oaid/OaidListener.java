package com.zenvidor.hongyan.android.utils.oaid;

/**
 * 取得设备 OAID 后的回调；取不到时为空
 */
public interface OaidListener {
    /**
     * Treat both null and an empty string as no OAID.
     */
    void onOaidReceived(String oaid);
}
