package com.renrerel.devkit.common;

/**
 * 用于标识某一类具有特定功能的类. 本接口本身无任何实际作用.
 */
public interface Marker {
}
