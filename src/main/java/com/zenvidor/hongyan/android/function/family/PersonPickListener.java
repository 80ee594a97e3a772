/*
 * Ends RecommendedPersonActivity when a user row is tapped and hands the chosen user back to the
 * activity that started it.
 */
package com.zenvidor.hongyan.android.function.family;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserAdapter2;
import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserBean;

class PersonPickListener implements OnlineUserAdapter2.OnUserClickListener {

    final RecommendedPersonActivity activity;

    PersonPickListener(RecommendedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(View view, OnlineUserBean.UserBean userBean, int positon) {
        Intent intent = new Intent();
        // The user is returned under the "UserBean" key with RESULT_OK, and the receiving side
        // must read that same key.
        intent.putExtra("UserBean", userBean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
