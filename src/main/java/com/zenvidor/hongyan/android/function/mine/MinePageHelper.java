package com.zenvidor.hongyan.android.function.mine;

/**
 * Setup step run before the mine page looks up its views; the page needs no shared state, so
 * nothing is prepared.
 */
class MinePageHelper {

    /**
     * Does nothing, so calling it more than once has no effect.
     */
    static void prepare() {
    }
}
