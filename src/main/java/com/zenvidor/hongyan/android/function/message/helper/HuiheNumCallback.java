/*
 * Handles the reply to an UpdateHuiheNumRequest for the level manager. Success clears pendingHoney
 * and, if a level icon is attached, stores the returned level and shows its background. When
 * created with notifyCallback set, it also calls the manager's UpgradeCallback and moves baseline
 * up to the current progress. Errors are ignored and leave the manager unchanged.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.function.message.bean.UpdateHuiheNumBean;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class HuiheNumCallback implements BaseRequest.ResponseListener<UpdateHuiheNumBean> {
    final boolean notifyCallback;
    final QinmiLevelManager manager;

    HuiheNumCallback(QinmiLevelManager qinmiLevelManager, boolean z) {
        this.manager = qinmiLevelManager;
        this.notifyCallback = z;
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onSuccess(UpdateHuiheNumBean updateHuiheNumBean) {
        this.manager.pendingHoney = 0;
        if (this.manager.levelIcon != null) {
            this.manager.level = updateHuiheNumBean.getQinmi().getLevel();
            this.manager.levelIcon.setBackgroundResource(LevelUtils.getLevelBackground(updateHuiheNumBean.getQinmi().getLevel()));
        }
        if (this.notifyCallback) {
            this.manager.callback.onSuccess();
            // Baseline is updated after the callback runs, so onSuccess still sees the old
            // baseline.
            this.manager.baseline = this.manager.progress;
        }
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onError2(RequestError requestError) {
    }
}
