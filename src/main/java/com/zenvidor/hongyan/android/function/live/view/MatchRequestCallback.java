/*
 * Handles the live match request for a LiveContentView. On success it shows the first match. On
 * failure it clears the view and schedules a retry through the view's handler and timeoutRunnable.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.zenvidor.hongyan.android.function.live.state.LiveRoomCache;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class MatchRequestCallback implements BaseRequest.ResponseListener<List<LiveMatchBean>> {
    final LiveContentView contentView;

    MatchRequestCallback(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onSuccess(List<LiveMatchBean> data) {
        // Responses that arrive while the view is not visible are dropped, so a hidden page is not
        // filled in or rescheduled.
        if (!contentView.visible) {
            return;
        }
        contentView.hideLoading();
        // Null or empty data resets the view. Otherwise only the first match is used, and its
        // live_id is cached against this view's position.
        if (data != null && data.size() != 0) {
            contentView.noDataView.setVisibility(View.GONE);
            LiveMatchBean bean = data.get(0);
            LiveRoomCache.getInstance().cacheRoomName(bean.getLive_id(), contentView.viewPos);
            contentView.setData(bean);
        } else {
            contentView.reset();
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (!contentView.visible) {
            return;
        }
        contentView.hideLoading();
        contentView.reset();
        // The pending retry is removed before the new one is posted, so at most one stays queued.
        // A cache time of 5 gives a 5000 ms delay.
        contentView.handler.removeCallbacks(contentView.timeoutRunnable);
        contentView.handler.postDelayed(contentView.timeoutRunnable, UserInfoCache.getInstance().getCacheTime() * 1000);
    }


}
