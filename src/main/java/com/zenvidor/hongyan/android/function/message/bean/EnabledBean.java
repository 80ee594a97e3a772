/*
 * Wraps one boolean, read through isEnabled and written through setEnabled, which is false until
 * set.
 */
package com.zenvidor.hongyan.android.function.message.bean;

public class EnabledBean {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
