/*
 * Receives the broadcast message list for BeautyRecommendFragment, stores it in the fragment's
 * broadcasts field, and starts the carousel if the message layout is not already shown; errors are
 * ignored.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class BroadcastListCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {
    final BeautyRecommendFragment beautyFragment;

    BroadcastListCallback(BeautyRecommendFragment fragment) {
        this.beautyFragment = fragment;
    }

    @Override
    public void onSuccess(List<BroadcastMsg> broadcastMsgs) {
        if (broadcastMsgs == null) {
            //网络没数据
        } else {
            // Short replies are topped up from the previous list: with 3 new messages and old [a,
            // b, c, d], d and then c are inserted at the front, giving [c, d, n1, n2, n3] and
            // stopping at 5.
            if (broadcastMsgs.size() >= 5) {
                beautyFragment.broadcasts = broadcastMsgs;
            } else if (beautyFragment.broadcasts != null && beautyFragment.broadcasts.size() > 0) {
                //网络数据不足5条 需要添加本地数据
                for (int i = beautyFragment.broadcasts.size() - 1; i >= 0; i--) {
                    broadcastMsgs.add(0, beautyFragment.broadcasts.get(i));

                    if (broadcastMsgs.size() >= 5) {
                        break;
                    }
                }
                beautyFragment.broadcasts = broadcastMsgs;
            } else {
                beautyFragment.broadcasts = broadcastMsgs;
            }
        }

        //网络数据更新后 开始轮播
        if (beautyFragment.msgLayout.getVisibility() != View.VISIBLE) {
            beautyFragment.showNextBroadcast();
        }
    }

    @Override
    public void onError2(RequestError error) {
        //do nothing
    }

}
