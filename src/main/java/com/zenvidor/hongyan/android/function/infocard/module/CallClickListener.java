/*
 * Click handler for the call row. It hands the target user id to the plugin manager together with
 * the chat room call source, then dismisses the card that owns the module.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.function.voip.CallSource;

/**
 * 点击发起通话
 */
class CallClickListener implements View.OnClickListener{
    
    final CallModule module;
    final Context context;
    final String userId;

    CallClickListener(CallModule module, Context context, String userId) {
        this.module = module;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity, so this listener must be built with an Activity
        // context, otherwise the click throws ClassCastException.
        PluginUpdateManager.getInstance(context).prepare((Activity)context,
                userId,
                CallSource.CHAT_ROOM.getValue(),
                null,
                36,
                null
        );

        module.card.dismiss();
    }
}
