package com.zenvidor.hongyan.android.function.common;

/**
 * 提供是否可进行某项操作的接口
 */
public interface Checkable {
    /**
     * 是否可以执行
     * @return true 表示能够执行
     */
    boolean isReady();
}
