package com.zenvidor.hongyan.android.function.mine.bean;

/**
 * Outcome of loading the app score page.
 */
public class AppScore {
    /**
     * Java defaults this to false, so a new instance reports failure until set.
     */
    public boolean isSuccess;
}
