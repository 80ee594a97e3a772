/*
 * Fills QRegisterV3Activity with defaults from a RandNickNameBean response. The first suggested
 * nickname goes into an empty nicknameEdit. If avatarUrl is still null, the suggested header
 * becomes avatarUrl and the image at header_url is shown in avatarView. Request errors are
 * ignored.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.account.bean.RandNickNameBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

//获取昵称
class RandNickNameV3Callback implements BaseRequest.ResponseListener<RandNickNameBean> {

    final QRegisterV3Activity activity;

    RandNickNameV3Callback(QRegisterV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RandNickNameBean bean) {
        if (bean != null) {
            if (bean.getNickname().size() > 0) {
                // The nickname is filled only when the field exists and is empty, so text the user
                // has typed is kept.
                if (activity.nicknameEdit != null
                        && TextUtils.isEmpty(activity.nicknameEdit.getText())) {
                    activity.nicknameEdit.setText(bean.getNickname().get(0));
                    activity.nicknameEdit.setSelection(activity.nicknameEdit.getText().length());
                }
            }
            // The avatar suggestion is used only when both header and header_url are non-empty
            // strings.
            if (bean.getHeader() != null
                    && bean.getHeader().length() > 0
                    && bean.getHeader_url() != null
                    && bean.getHeader_url().length() > 0) {
                // A null avatarUrl means no avatar has been chosen yet; an existing one, for
                // example from an upload, is left alone.
                if (activity.avatarUrl == null) {
                    activity.avatarUrl = bean.getHeader();
                    ImageLoaderHelper.getInstance().displayImage(bean.getHeader_url(), activity.avatarView);
                }
            }
        }
    }

    @Override
    public void onError2(RequestError error) {

    }
}
