/*
 * Handles clicks on the PK panel, either saving the tips preference or sending a join request with
 * side 0 (no side), 1 (blue) or 2 (red) for the current room and PK id.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class VoiceChatClickListener implements View.OnClickListener {
    final PkController owner;

    VoiceChatClickListener(PkController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until pkBean is set, so every request branch can read a PK id.
        if (owner.pkBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_selected_tips:
                // Flips the check state and saves it at once under "is_tips_again".
                owner.selectedTips.setSelected(!owner.selectedTips.isSelected());
                owner.prefs.setBoolean("is_tips_again", owner.selectedTips.isSelected());
                owner.prefs.commitEdits();
                return;
            case R.id.ly_touch_content:
            // Tapping the touch area or the no-side button joins with side 0.
            case R.id.btn_no_side:
                owner.requestPkJoin(owner.roomId, owner.pkBean.getPk_id(), 0);
                return;
            case R.id.btn_join_blue:
                // The join buttons turn themselves off until JoinPkCallback's error handler turns
                // them back on. The support buttons send the same sides without doing that.
                owner.blueJoinBtn.setEnabled(false);
                owner.requestPkJoin(owner.roomId, owner.pkBean.getPk_id(), 1);
                return;
            case R.id.btn_join_red:
                owner.redJoinBtn.setEnabled(false);
                owner.requestPkJoin(owner.roomId, owner.pkBean.getPk_id(), 2);
                return;
            case R.id.btn_support_blue:
                owner.requestPkJoin(owner.roomId, owner.pkBean.getPk_id(), 1);
                return;
            case R.id.btn_support_red:
                owner.requestPkJoin(owner.roomId, owner.pkBean.getPk_id(), 2);
                return;
            default:
                return;
        }
    }
}
