package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Entry of the chat input panel that starts a video call with the person of the conversation.
 */
public class ChatPluginModule implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_plugin_video_call);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.plugin_video_call);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Only the conversation screen supplies a target; from anywhere else the click does
        // nothing.
        if (!(currentFragment.getActivity() instanceof ImConversationActivity)) {
            return;
        }
        ImConversationActivity activity = (ImConversationActivity) currentFragment.getActivity();
        VoipBean bean = new VoipBean();
        // Calls the person the conversation is with, by the conversation's target id.
        bean.setTarget_uid(activity.getTargetId());
        // chat type 1 is video
        bean.setChat_type(1);
        bean.setSource(CallSource.VIDEO_CHAT.getValue());
        // 32 is the scene the conversation screen's calls use
        VoipCallHelper.startCallWithScene(activity, bean, 32);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
