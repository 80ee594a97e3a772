/*
 * Pairs an enabled flag with a count as public fields, with no accessors.
 */
package com.zenvidor.hongyan.android.function.message.bean;

public class ToggleCountBean {
    public boolean enabled;
    public int count;
}
