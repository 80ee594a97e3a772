/*
 * Click handler that saves a tips flag and then continues the call flow for its bean.
 */
package com.zenvidor.hongyan.android.voipcall;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;

final class CallClickListener implements View.OnClickListener {
    final Context context;
    final VoipBean bean;

    CallClickListener(Context context, VoipBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Saves the current VoipCallHelper.busy value as the video-chat-tips-shown preference
        // before the permission check begins.
        DeskPrefs.open(context).setVideoChatTipsShown(VoipCallHelper.busy);
        VoipCallHelper.checkPermissionsThenCall(context, bean);
    }
}
