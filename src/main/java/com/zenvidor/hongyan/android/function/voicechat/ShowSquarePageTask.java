/*
 * Moves the voice chat fragment's pager to index 1, the square page, with smooth scrolling.
 */
package com.zenvidor.hongyan.android.function.voicechat;

class ShowSquarePageTask implements Runnable {

    final VoiceChatFragmentV2 fragment;

    ShowSquarePageTask(VoiceChatFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pager.setCurrentItem(1, true);
    }
}
