package com.chad.library.a.a.e;

public class a_2 extends NullPointerException {

    public a_2(String exception) {
        super(exception);
    }
}
