/*
 * Runnable that removes one key from an AudioCache's pendingUrls, then marks its observable
 * changed and notifies observers, in that order.
 */
package com.zenvidor.hongyan.android.function.common;

class RemoveCacheTask implements Runnable {
    final AudioCache owner;
    final String key;
    RemoveCacheTask(final AudioCache owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        owner.pendingUrls.remove(key);
        owner.observable.setChanged();
        owner.observable.notifyObservers();
    }
}
