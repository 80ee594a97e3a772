/*
 * Mutable holder for one public boolean flag, false until set.
 */
package com.zenvidor.hongyan.android.function.mine.state;

public class ToggleState {
    public boolean enabled;
}
