/*
 * Receives the loaded user info and starts the pending call. The bean's need-VIP flag is true only
 * when the JSON's "vipfirst" is 1, and a missing key reads as 0. VoipCallHelper then starts the
 * call from the fragment's activity with scene 204; on error nothing happens.
 */
package com.zenvidor.hongyan.android.function.live;

import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import org.json.JSONObject;

class VipCheckCallback
        implements UserInfoCache.LoadCallback {
    final LiveClickListener listener;
    final VoipBean bean;

    VipCheckCallback(LiveClickListener paramLiveClickListener, VoipBean paramVoipBean) {
        this.listener = paramLiveClickListener;
        this.bean = paramVoipBean;
    }

    public void onError() {
    }

    public void onLoaded(JSONObject paramJSONObject) {
        boolean bool = true;
        if (paramJSONObject.optInt("vipfirst") != 1) {
            bool = false;
        }
        this.bean.setNeedVip(bool);
        VoipCallHelper.startCallWithScene(this.listener.fragment.getActivity(), this.bean, 204);
    }
}
