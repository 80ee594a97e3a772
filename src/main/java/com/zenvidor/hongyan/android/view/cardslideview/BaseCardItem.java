/*
 * A base Fragment for card pages that holds a CardRenderer for subclasses and the Context saved in
 * onAttach.
 */
package com.zenvidor.hongyan.android.view.cardslideview;

import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseCardItem<T> extends Fragment {


    protected CardRenderer<T> handler;


    protected Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
