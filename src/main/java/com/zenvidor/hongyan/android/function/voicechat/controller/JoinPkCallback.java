/*
 * Handles the reply to a PK join request for side 0, 1 or 2, the values VoiceChatClickListener
 * sends for no side, the blue button and the red button.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONObject;

class JoinPkCallback implements BaseRequest.ResponseListener<JSONObject> {
    final PkController owner;
    final int side;

    JoinPkCallback(PkController controller, int i) {
        owner = controller;
        side = i;
    }

    @Override
    public void onSuccess(JSONObject bean) {
        if (owner.tipsView != null && owner.tipsView.getVisibility() == View.VISIBLE) {
            owner.tipsView.setVisibility(View.GONE);
        }
        // Side 0 only hides the tips. Side 1 or 2 marks the user as joined and adds 1 to that
        // side's join count.
        if (side != 0) {
            owner.joined = true;
            owner.updateJoinCount(side, 1);
            return;
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        // Turns the join button back on, since the click turned it off. Any side other than 2
        // re-enables the blue button, and then the server's error message is shown.
        if (side == 2) {
            owner.redJoinBtn.setEnabled(true);
        } else {
            owner.blueJoinBtn.setEnabled(true);
        }
        ToastUtils.showToast(requestError.getErrorMessage());
    }
}
