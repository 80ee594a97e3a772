/*
 * Fills the car authentication screen from the loaded CarAuthBean. It stores the bean and its
 * upload token and key on the activity and reveals the content. When a car name is already on
 * file, it shows that name and its license photo instead of the add controls.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.function.mine.bean.CarAuthBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class CarAuthSubmitCallback implements ResponseListener<CarAuthBean> {
    final CarAuthActivity activity;

    CarAuthSubmitCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CarAuthBean authBean) {
        this.activity.authBean = authBean;
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        // The token and old key are kept on the activity for the later upload and submit steps.
        this.activity.picUploadKey = this.activity.authBean.getCar_token();
        this.activity.oldKey = this.activity.authBean.getKey();
        // A null or empty car name means nothing is on file, so the add button and example stay
        // visible.
        if(this.activity.authBean.getCar_name() != null && !this.activity.authBean.getCar_name().equals("")) {
            this.activity.carNumberEdit.setText(this.activity.authBean.getCar_name());
            this.activity.addPicButton.setVisibility(View.GONE);
            this.activity.exampleContainer.setVisibility(View.GONE);
            this.activity.showPhotoUrl(this.activity.authBean.getIs_check(), this.activity.authBean.getDriving_license_url());
        }

    }

    @Override
    public void onError2(RequestError error) {
        // 8 is View.GONE; on error the content layout stays hidden.
        this.activity.loadingView.setVisibility(8);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
