/*
 * Opens the profile of a tapped user. It first finishes any open girl-detail, honey-list and
 * other-user screens by class name. It then starts OtherUserActivity for role 0 or
 * GirlDetailActivity for role 1; any other role opens nothing.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final AttentListActivity activity;

    ItemClickListener(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Those screens are finished before the new one starts, so it does not pile on top of
        // earlier copies of them.
        ActivityStackManager.getInstance().finishActivityByName("com.zenvidor.hongyan.android.function.detail.GirlDetailActivity");
        ActivityStackManager.getInstance().finishActivityByName("com.zenvidor.hongyan.android.function.honey.HoneyListActivity");
        ActivityStackManager.getInstance().finishActivityByName("com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity");
        // The click position maps straight onto activity.users, the list that showList last handed
        // to the adapter.
        UserGirlBean data  = activity.users.get(position);
        if(data.getRole() == 0){
            OtherUserActivity.startByUid(activity,String.valueOf(data.getU_id()));
        }else if(data.getRole() == 1){
            GirlDetailActivity.start(activity, String.valueOf(data.getU_id()));
        }
    }
}
