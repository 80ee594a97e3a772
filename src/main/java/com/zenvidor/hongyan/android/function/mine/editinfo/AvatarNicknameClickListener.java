/*
 * Routes taps on the avatar and nickname rows. The avatar row opens the activity's photo helper
 * anchored to the root layout; the nickname row starts NicknameActivity with the current nickname.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class AvatarNicknameClickListener implements View.OnClickListener {
    final EditAvatarNicknameActivity activity;

    AvatarNicknameClickListener(EditAvatarNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ly_avatar) {
            activity.photoHelper.show(activity.findViewById(R.id.activity_edit_avatar_nickname),
                    activity.getString(R.string.str_handlepic_addheader), false, null);
        } else if (i == R.id.ly_nickname) {
            Intent intent = new Intent(activity.context, NicknameActivity.class);
            intent.putExtra("nickname", activity.girlBean.getNickname());
            // Request code 200 identifies this launch when the result comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 200);
        }
    }
}
