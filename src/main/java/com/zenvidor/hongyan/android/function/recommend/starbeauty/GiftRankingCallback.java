/*
 * Handles the gift ranking response for a GiftRankingFragment by reading and writing the
 * fragment's views, adapter and week fields directly. Both outcomes first tell RefreshManager that
 * the request has ended, so the refresh state is released even when the fragment is gone.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyActUserBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class GiftRankingCallback implements BaseRequest.ResponseListener<List<List<StarBeautyActUserBean>>> {
    final GiftRankingFragment fragment;

    GiftRankingCallback(GiftRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<List<StarBeautyActUserBean>> t) {
        RefreshManager.getInstance().finishRequest(true);

        // 检查fragment是否还存在
        FragmentActivity activity = fragment.getActivity();
        // A null activity means the fragment is detached, so its views are left untouched.
        if (activity == null) {
            return;
        }

        // A null response and an empty one both show the empty message. Its text depends on the
        // fragment's ifThisWeek: 1 picks the this-week message and any other value the last-week
        // one.
        if (t != null && t.size() > 0) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            // The week flag given to the adapter comes from weekAct, so weekAct must already be
            // set when a non-empty response arrives.
            fragment.adapter.setData(t, fragment.weekAct.getIf_this_week());
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            if (fragment.ifThisWeek == 1) {
                fragment.emptyView.setText(fragment.getString(R.string.str_starbeauty_act_nodata));
            } else {
                fragment.emptyView.setText(fragment
                        .getString(R.string.str_starbeauty_act_nodata_lastweek));
            }

            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError2(RequestError e) {
        // Failure only ends the refresh and shows the error message; the list and empty views keep
        // their previous state.
        RefreshManager.getInstance().finishRequest(false);
        ToastUtils.showToast(e.getErrorMsg());
    }
}
