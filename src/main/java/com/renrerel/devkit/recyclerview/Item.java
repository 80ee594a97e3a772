package com.renrerel.devkit.recyclerview;

/**
 * 列表项的标识接口.
 */
public interface Item {
}
