/*
 * fail() throws a new NullPointerException with no message every time it is called.
 */
package com.zenvidor.hongyan.android.function.message.helper;

public class NotImplementedStub {
    public void fail() {
        throw new NullPointerException();
    }
}
