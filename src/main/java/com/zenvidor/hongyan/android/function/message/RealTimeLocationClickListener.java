/*
 * Handles a tap on the real-time location entry of a conversation. If the share state for the
 * fragment's conversation type and target is incoming, it shows a join prompt.
 * LocationSharePromptListener handles that prompt's confirm button. In any other state the map
 * screen opens at once, with the fragment's participants when they are not null. The fragment is
 * reached through the RealTimeLocationListener callback.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

import io.rong.imkit.plugin.location.AMapRealTimeActivity;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;

import java.util.ArrayList;

class RealTimeLocationClickListener implements View.OnClickListener {
    final RealTimeLocationListener callback;

    RealTimeLocationClickListener(RealTimeLocationListener roomModeCallback) {
        this.callback = roomModeCallback;
    }

    @Override
    public void onClick(View v) {
        // An incoming share must be joined first; otherwise open the map directly
        if (RongIMClient.getInstance().getRealTimeLocationCurrentState(this.callback.fragment.conversationType, this.callback.fragment.targetId) == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING) {
            PromptPopupDialog promptDialog = PromptPopupDialog.newInstance(this.callback.fragment.getActivity(), "", this.callback.fragment.getResources().getString(R.string.rc_real_time_join_notification));
            promptDialog.setPromptButtonClickedListener(new LocationSharePromptListener(this));
            promptDialog.show();
            // Returning here means that for an incoming share the map opens only from the prompt
            // listener, and only after joining returns status 0.
            return;
        }
        Intent intent = new Intent(this.callback.fragment.getActivity(), AMapRealTimeActivity.class);
        if (this.callback.fragment.participants != null) {
            intent.putStringArrayListExtra("participants", (ArrayList) this.callback.fragment.participants);
        }
        this.callback.fragment.startActivity(intent);
    }
}
