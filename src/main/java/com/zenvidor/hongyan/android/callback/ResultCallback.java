/*
 * Single-method contract for receiving a presenter of type T.
 */
package com.zenvidor.hongyan.android.callback;

public interface ResultCallback<T> {
    void setPresenter(T presenter);

}
