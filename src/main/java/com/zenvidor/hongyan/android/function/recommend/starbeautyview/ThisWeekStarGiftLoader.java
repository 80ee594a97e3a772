/*
 * StarBeautyManager callback that, once the manager's info has loaded, builds and posts the
 * this-week ActUserListRequest.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeautyview;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.RefreshManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.request.ActUserListRequest;

class ThisWeekStarGiftLoader implements StarBeautyManager.Callback {
    final StarBeautyView.StarBeautyLoadCallback callback;

    ThisWeekStarGiftLoader(StarBeautyView.StarBeautyLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded() {
        StarBeautyInfoBean.WeekAct thisWeekStarGift = StarBeautyManager.getInstance().getInfo().getThis_week_star_gift();
        // Uses only the first gift id. The request reports back to the owning
        // StarBeautyLoadCallback and is stored there, so refreshRequest can re-post it.
        this.callback.request = new ActUserListRequest(thisWeekStarGift.getActivity_id(), thisWeekStarGift.getGift_ids()[0], thisWeekStarGift.getIf_this_week(), this.callback);
        this.callback.request.post();
        // The callback's onSuccess or onError2 later calls finishRequest on RefreshManager.
        RefreshManager.getInstance().startRequest();
    }
}
