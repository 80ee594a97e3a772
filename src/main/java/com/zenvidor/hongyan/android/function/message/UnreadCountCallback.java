package com.zenvidor.hongyan.android.function.message;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import io.rong.imlib.RongIMClient;

/**
 * Shows the sum of unread IM messages and the stored count kept under the
 * "who_see_me_unread_count" key for this user.
 */
class UnreadCountCallback extends RongIMClient.ResultCallback<Integer> {
    final ImConversationActivity activity;

    UnreadCountCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer integer) {
        // The key holds the uid, so each account on the device keeps its own count.
        String key = "who_see_me_unread_count" + AccountManager.getInstance().getAccountInfo().getUid();
        int gotcha = DeskPrefs.open(activity, "preference_im", Context.MODE_PRIVATE).getInt(key, 0);
        Integer total = Integer.valueOf(gotcha + integer.intValue());
        // A zero or negative sum hides the badge with INVISIBLE, which keeps its layout space.
        if (total.intValue() <= 0) {
            activity.unreadCountText.setVisibility(View.INVISIBLE);
        } else {
            activity.unreadCountText.setVisibility(View.VISIBLE);
            String text = String.format(activity.getString(R.string.str_message_count), new Object[]{total});
            activity.unreadCountText.setText(text);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
