/*
 * Runnable that copies the extension bar's measured height into the fragment's extensionHeight; it
 * must run after layout, since an unmeasured view reports zero height.
 */
package com.zenvidor.hongyan.android.function.message;

class ConversationHeightUpdater implements Runnable {

    final ConversationFragment fragment;

    ConversationHeightUpdater(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.extensionHeight = fragment.rongExtension.getHeight();
    }
}
