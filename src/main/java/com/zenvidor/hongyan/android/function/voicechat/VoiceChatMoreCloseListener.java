/*
 * Click listener that finishes the tag list activity it holds, whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

class VoiceChatMoreCloseListener implements View.OnClickListener {

    final VoiceChatMoreActivity activity;

    VoiceChatMoreCloseListener(VoiceChatMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
