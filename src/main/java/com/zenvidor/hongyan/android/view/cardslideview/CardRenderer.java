package com.zenvidor.hongyan.android.view.cardslideview;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one card.
 */
public interface CardRenderer<T> {
    /**
     * Returns the view for the card at position, built from data.
     */
    View createView(Context context, T data, int position);
}
