/*
 * A card fragment whose view is built entirely by the bound CardRenderer from the context, data
 * and position stored on it.
 */
package com.zenvidor.hongyan.android.view.cardslideview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 每一个卡片
 */

public class CardItem<T> extends BaseCardItem<T> {


    protected T data;

    protected int position;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler must be assigned before the fragment creates its view, or a RuntimeException
        // is thrown. The context is already set here because onAttach runs before onCreateView.
        if (handler == null) {
            throw new RuntimeException("please bind the handler !");
        }
        return handler.createView(context, data, position);
    }

}
