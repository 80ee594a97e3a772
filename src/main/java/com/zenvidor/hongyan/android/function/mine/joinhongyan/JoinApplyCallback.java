package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.view.View;

import com.zenvidor.hongyan.android.function.mine.bean.QiNieKeyAndTokenBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * The application was accepted and an upload key and token came back; the video is uploaded with
 * them. On error the upload overlay is hidden again.
 */
class JoinApplyCallback implements BaseRequest.ResponseListener<QiNieKeyAndTokenBean> {
    final JoinHongyanActivity activity;

    JoinApplyCallback(JoinHongyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QiNieKeyAndTokenBean bean) {
        // Success leaves the upload overlay showing; the key and token are passed on unchanged for
        // the upload.
        activity.uploadVideoFile(bean);
    }

    @Override
    public void onError2(RequestError error) {
        // Hiding the overlay before the toast lets the user retry.
        activity.uploadDialogLayout.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
