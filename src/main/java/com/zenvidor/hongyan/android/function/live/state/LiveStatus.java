/*
 * Keeps one process-wide pair of int values, main and sub, both starting at 0.
 */
package com.zenvidor.hongyan.android.function.live.state;

public class LiveStatus {
    private int subValue = 0;

    /**
     * Initializing InstanceHolder on the first call creates the single instance.
     */
    public static LiveStatus getInstance() {
        return LiveStatus.InstanceHolder.instance;
    }

    public static class InstanceHolder {
        private static final LiveStatus instance = new LiveStatus();
    }

    private LiveStatus() {

    }

    public int getMainValue() {
        return mainValue;
    }

    /**
     * Declared after its getter but, being a field, it still defaults to 0.
     */
    private int mainValue;

    public int getSubValue() {
        return subValue;
    }

    /**
     * Writes take the instance's monitor, so concurrent setters run one at a time.
     */
    public void setSubValue(int subValue) {
        synchronized (this) {
            this.subValue = subValue;
        }
    }

    public void setMainValue(int mainValue) {
        synchronized (this) {
            this.mainValue = mainValue;
        }
    }
}
