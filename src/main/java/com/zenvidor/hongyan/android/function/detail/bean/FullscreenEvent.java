package com.zenvidor.hongyan.android.function.detail.bean;

/**
 * Posted to the full screen page: type 0 closes it, 1 shows or hides the controls, 2 turns it.
 */
public class FullscreenEvent {
    /**
     * No named constants; only the values 0, 1 and 2 listed above have a meaning.
     */
    public int type;
    public boolean controllerHidden;
}
