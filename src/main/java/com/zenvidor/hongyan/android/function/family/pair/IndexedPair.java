/*
 * Pairs an int index with a RequestError; both fields are public and mutable.
 */
package com.zenvidor.hongyan.android.function.family.pair;

import com.zenvidor.hongyan.android.utils.callback.RequestError;

public class IndexedPair {
    public int index;
    public RequestError value;

    public IndexedPair(int index, RequestError value) {
        this.index = index;
        this.value = value;
    }
}
