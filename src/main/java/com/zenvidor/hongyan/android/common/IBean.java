package com.zenvidor.hongyan.android.common;

/**
 * 标记接口：服务器返回的数据对象
 */
public interface IBean {
}
