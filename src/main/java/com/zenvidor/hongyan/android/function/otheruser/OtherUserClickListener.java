/*
 * Throttled click handler shared by several profile views, dispatching on the view id. The follow
 * button sends an AttentionRequest answered by FollowRequestCallback, the avatar opens
 * ImageDetailActivity on the header URL, and the fans row opens FansActivity for the viewed user.
 * Clicks from any other id are ignored.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.common.ImageDetailActivity;
import com.zenvidor.hongyan.android.function.detail.request.AttentionRequest;
import com.zenvidor.hongyan.android.function.mine.FansActivity;

class OtherUserClickListener extends ThrottledClickListener {
    final OtherUserActivity activity;

    OtherUserClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        int id = view.getId();
        // The nested negated checks amount to a three-way switch: fans row, avatar, or otherwise
        // the follow button.
        if (id != R.id.btn_attent) {
            if (id != R.id.iv_icon) {
                if (id == R.id.rl_other_fans) {
                    Intent fansIntent = new Intent(this.activity.activityContext, FansActivity.class);
                    // The uid is passed as a String and type as the int 2, so FansActivity must
                    // read them as those types.
                    fansIntent.putExtra("uid", String.valueOf(this.activity.userId));
                    fansIntent.putExtra("type", 2);
                    this.activity.startActivity(fansIntent);
                }
            } else {
                Intent imageIntent = new Intent(this.activity, ImageDetailActivity.class);
                // userBean must already be loaded; a tap on the avatar before that throws
                // NullPointerException.
                imageIntent.putExtra("url", this.activity.userBean.getHeader());
                this.activity.startActivity(imageIntent);
            }
        } else {
            // Disabling the button first stops repeat taps from sending the same follow request
            // twice; FollowRequestCallback hides it on success or re-enables it on error.
            this.activity.attentButton.setEnabled(false);
            (new AttentionRequest(new FollowRequestCallback(this), this.activity.userBean.getUid())).execute();
        }

    }
}
