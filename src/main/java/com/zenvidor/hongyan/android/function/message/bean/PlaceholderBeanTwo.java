package com.zenvidor.hongyan.android.function.message.bean;

/**
 * 任意占位bean
 * 无意义
 */

public class PlaceholderBeanTwo {
}
