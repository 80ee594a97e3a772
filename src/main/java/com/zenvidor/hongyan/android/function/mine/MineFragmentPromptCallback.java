/*
 * Reacts to the end of an upload: the loading frame is hidden in both cases, and only success
 * reloads the user info so the profile shows the new data.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.audioplay.UploadManager;

class MineFragmentPromptCallback implements UploadManager.UploadCallback {
    final MineFragment fragment;

    MineFragmentPromptCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.loadingFrame.hide();
        this.fragment.loadUserInfo();
    }

    @Override
    public void onFailure() {
        this.fragment.loadingFrame.hide();
    }
}
