package com.zenvidor.hongyan.android.view.scroll;

/**
 * Scrolling of a list: the running vertical offset, the last step and the first visible position,
 * and the moment the list comes to rest.
 */
public interface OnUpDownScrollListener {
    /**
     * offset accumulates over the scroll; dy covers only the latest step.
     */
    void onScrolled(int offset, int dy, int firstVisiblePosition);

    void onScrollStopped();
}
