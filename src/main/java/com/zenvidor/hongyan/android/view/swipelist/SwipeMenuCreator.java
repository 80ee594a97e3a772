package com.zenvidor.hongyan.android.view.swipelist;

/**
 * Fills the swipe menu of a list row.
 */
public interface SwipeMenuCreator {
    /**
     * Called once per newly built row on a fresh menu; recycled rows keep theirs.
     */
    void create(SwipeMenu menu);
}
