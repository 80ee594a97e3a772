/*
 * The ResponseListener that IdAuthActivity's auth-info request reports to writes its results
 * straight into the activity's package-visible fields and views. A success reveals the content
 * layout and keeps the bean's token and key for later use. When a job name is already on record,
 * the form is also switched to display mode with the stored picture.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.function.mine.bean.IdAuthBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Fills IdAuthActivity from the stored auth info. On failure the loading bar is hidden and the
 * error message is shown.
 */
class IdAuthResponseCallback implements BaseRequest.ResponseListener<IdAuthBean> {
    final IdAuthActivity activity;

    IdAuthResponseCallback(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError2(RequestError error) {
        activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }

    @Override
    public void onSuccess(IdAuthBean response) {
        activity.idAuthBean = response;
        activity.loadingBar.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        // pictureKey and oldKey start from the stored token and key, so a later submit without a
        // new picture can reuse them.
        activity.pictureKey = activity.idAuthBean.getId_token();
        activity.oldKey = activity.idAuthBean.getKey();
        // A null or empty job name leaves the add-picture button and example visible, so the user
        // sees a blank form.
        if (activity.idAuthBean.getJob_name() != null && !activity.idAuthBean.getJob_name().equals("")) {
            activity.jobEditText.setText("" + activity.idAuthBean.getJob_name());
            activity.addPicButton.setVisibility(View.GONE);
            activity.picExampleLayout.setVisibility(View.GONE);
            // Shows the already uploaded work-card image together with its check status, in place
            // of the add button hidden above.
            activity.addNetworkPicItem(activity.idAuthBean.getIs_check(), activity.idAuthBean.getWorking_card_url());
        }

    }
}
