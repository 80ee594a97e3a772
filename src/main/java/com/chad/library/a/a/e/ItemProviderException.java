package com.chad.library.a.a.e;

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String exception) {
        super(exception);
    }
}
