/*
 * Handles the girl profile response. It merges the bean into the shared GirlDetailCache, points
 * the activity at the cached detail, starts the next photo page request and then binds the UI.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.request.BeautySpacePhotoRequest;
import com.zenvidor.hongyan.android.function.detail.request.GirlDetailCache;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class GirlLoadCallback implements BaseRequest.ResponseListener<GirlBean> {
    final GirlDetailActivity activity;

    GirlLoadCallback(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onSuccess(GirlBean data) {
        GirlDetailCache.getInstance().updateGirl(data);
        activity.girlDetail = GirlDetailCache.getInstance().getDetail();

        // The photo request uses pageIndex before it is incremented: if index 1 is requested, the
        // next request uses 2. Its result goes to the activity's detailCallback.
        BeautySpacePhotoRequest request = new BeautySpacePhotoRequest(activity.girlId, GirlDetailActivity.PAGE_SIZE, activity.pageIndex, 0, activity.detailCallback);
        request.post();

        activity.pageIndex++;
        activity.loadingView.setVisibility(View.GONE);

        activity.bindGirlData();
    }

    @Override
    public void onError2(RequestError error) {
        // On failure the activity shows an error dialog, and the loading view is left as it was.
        activity.showErrorDialog(error);
    }
}
