/*
 * Click listener that closes the avatar and nickname edit screen by finishing its activity, with
 * no result set.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

class EditAvatarFinishListener implements View.OnClickListener {
    final EditAvatarNicknameActivity activity;

    EditAvatarFinishListener(EditAvatarNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
