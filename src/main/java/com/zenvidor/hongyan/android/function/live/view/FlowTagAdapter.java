package com.zenvidor.hongyan.android.function.live.view;

import java.util.List;

/**
 * Tag adapter for the plain hot tag layouts, which show tags without selection.
 */
public abstract class FlowTagAdapter<T> extends TagAdapter<T> {

    /**
     * Adds nothing to TagAdapter; it only sets apart adapters for layouts without selection.
     */
    public FlowTagAdapter(List<T> items) {
        super(items);
    }
}
