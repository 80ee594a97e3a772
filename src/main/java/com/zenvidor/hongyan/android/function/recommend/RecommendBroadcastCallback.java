/*
 * Merges a fresh batch of broadcasts into RecommendFragment's queue. It filters the response, then
 * keeps the queue at five or more messages when earlier ones are available, and starts showing
 * messages if the bar is hidden. Errors are ignored, which leaves the queue and the bar unchanged.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class RecommendBroadcastCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {
    /**
     * Outer class reference.
     */
    final RecommendFragment fragment;

    RecommendBroadcastCallback(RecommendFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onSuccess(List<BroadcastMsg> broadcastMsgList) {
        // When the filter returns null, the queue is left as it was, but the show check below
        // still runs.
        List<BroadcastMsg> validMsgs = this.fragment.filterBroadcasts(broadcastMsgList);

        /** Update msg list. */
        if (validMsgs != null) {
            // Five or more valid messages replace the queue outright.
            if (validMsgs.size() >= 5) {
                this.fragment.broadcastMsgs = validMsgs;
            } else {
                if (this.fragment.broadcastMsgs != null && this.fragment.broadcastMsgs.size() > 0) {
                    // Older messages are taken from the end of the old queue and put in front
                    // until there are five. Example: with 2 new messages and an old queue
                    // [a,b,c,d,e], inserting e, then d, then c gives [c,d,e,new1,new2], and the
                    // loop stops. The returned list must accept add.
                    for (int i = this.fragment.broadcastMsgs.size() - 1; i >= 0; i--) {
                        validMsgs.add(0, this.fragment.broadcastMsgs.get(i));
                        if (validMsgs.size() >= 5) {
                            break;
                        }
                    }
                    this.fragment.broadcastMsgs = validMsgs;
                } else {
                    this.fragment.broadcastMsgs = validMsgs;
                }
            }
        }

        /** Show if not showing. */
        if (this.fragment.msgLayout.getVisibility() != View.VISIBLE) {
            this.fragment.showNextBroadcast();
        }

    }

    @Override
    public void onError2(RequestError error) {
    }
}
