/*
 * Throttled click handler for the live chat tab. A tap on one of the fragment's three panels
 * builds a VoipBean for that panel's beauty id, with chat type 1 and the video-chat call source.
 * It then loads the user info so VipCheckCallback can set the VIP flag and start the call. The
 * exchange button resets every panel's hot label id to "0" and shows their loading state.
 */
package com.zenvidor.hongyan.android.function.live;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.live.view.LiveContentView;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.StringUtils2;

class LiveClickListener
        extends ThrottledClickListener {
    final LiveChatFragment fragment;

    LiveClickListener(LiveChatFragment liveChatFragment) {
        this.fragment = liveChatFragment;
    }

    @Override
    public void onThrottledClick(View view) {
        LiveContentView liveContentView;
        // Panels are matched by object identity with the fragment's fields, and the exchange
        // button by view id; any other view is ignored.
        if ((view == this.fragment.firstContentView) || (view == this.fragment.secondContentView) || (view == this.fragment.thirdContentView)) {
            liveContentView = (LiveContentView) view;
            // A panel with an empty beauty id has no call target, so the tap ends here.
            if (StringUtils2.isEmpty(liveContentView.getBeautyID())) {
                return;
            }
            AppLogger.error("dza", "=============livecontent_1 delayclick===========");
            VoipBean bean = new VoipBean();
            bean.setTarget_uid(liveContentView.getBeautyID());
            bean.setChat_type(1);
            bean.setSource(CallSource.VIDEO_CHAT.getValue());
            UserInfoCache.getInstance().load(new VipCheckCallback(this, bean));
        } else if (view.getId() == R.id.btnExchange) {
            this.fragment.firstContentView.setHotLabelId("0");
            this.fragment.secondContentView.setHotLabelId("0");
            this.fragment.thirdContentView.setHotLabelId("0");
            this.fragment.firstContentView.showLoading();
            this.fragment.secondContentView.showLoading();
            this.fragment.thirdContentView.showLoading();
        }
    }
}
