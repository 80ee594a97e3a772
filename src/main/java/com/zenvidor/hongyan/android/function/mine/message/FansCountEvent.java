package com.zenvidor.hongyan.android.function.mine.message;

/**
 * The new-fans count changed; type 2 means the count was cleared.
 */
public class FansCountEvent {
    /**
     * Starts at 0, which is not the cleared value 2.
     */
    public int type;
}
