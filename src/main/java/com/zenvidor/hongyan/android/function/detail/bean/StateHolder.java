/*
 * Bundles a mutable public count and enabled flag, with no accessors.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

public class StateHolder
{
    public int count;
    public boolean enabled;
}
