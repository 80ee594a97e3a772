/*
 * Empties NicknameActivity's nickname input when the clear icon is tapped; clicks on any other
 * view id do nothing.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class NicknameClearListener implements View.OnClickListener {
    final NicknameActivity activity;

    NicknameClearListener(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            activity.nicknameInput.setText("");
        }
    }
}
