/*
 * Runnable that switches MainActivity to a named tab through the loader's activity. A null tab
 * name makes run do nothing.
 */
package com.zenvidor.hongyan.android.activity;

class TabSelectRunnable implements Runnable {
    final TabLoader loader;
    final String tabName;

    TabSelectRunnable(TabLoader tabLoader, String str) {
        this.loader = tabLoader;
        this.tabName = str;
    }

    @Override
    public void run() {
        if (this.tabName != null) {
            this.loader.activity.switchTab(this.tabName);
        }
    }
}
