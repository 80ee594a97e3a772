/*
 * Receives the result of a refresh: a data page, an empty result, completion or an error.
 */
package com.renrerel.devkit.recyclerview;

import java.util.List;

/**   数据回调. */
public interface DataCallback<T> {
    void onData(List<T> dataList);

    void onEmpty();

    void onComplete();

    void onError();

}
