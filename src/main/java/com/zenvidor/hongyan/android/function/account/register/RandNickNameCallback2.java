/*
 * Fills in defaults for QRegisterActivity from a RandNickNameBean response. It puts the first
 * suggested nickname into an empty nicknameEt. If no avatarUrl is set yet, it adopts the suggested
 * header as avatarUrl, keeps header_url as placeholderText, and shows that image in avatarIv.
 * Errors are ignored, so the form simply stays as it was.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.account.bean.RandNickNameBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

//获取昵称
class RandNickNameCallback2 implements BaseRequest.ResponseListener<RandNickNameBean> {

    final QRegisterActivity activity;

    RandNickNameCallback2(QRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RandNickNameBean bean) {
        if (bean != null) {
            if (bean.getNickname().size() > 0) {
                // A nickname the user has already typed is never replaced; only an empty field is
                // filled, and the cursor then goes to its end.
                if (activity.nicknameEt != null
                        && TextUtils.isEmpty(activity.nicknameEt.getText())) {
                    activity.nicknameEt.setText(bean.getNickname().get(0));
                    activity.nicknameEt.setSelection(activity.nicknameEt.getText().length());
                }
            }
            // Both header and header_url must be non-empty for the avatar to be used; if either is
            // missing, the avatar part is skipped.
            if (bean.getHeader() != null
                    && bean.getHeader().length() > 0
                    && bean.getHeader_url() != null
                    && bean.getHeader_url().length() > 0) {
                // A non-null avatarUrl, such as a key set by AvatarUploadCallback after an upload,
                // is not overwritten by the suggestion.
                if (activity.avatarUrl == null) {
                    activity.avatarUrl = bean.getHeader();
                    activity.placeholderText = bean.getHeader_url();
                    ImageLoaderHelper.getInstance().displayImage(bean.getHeader_url(), activity.avatarIv);
                }
            }
        }
    }

    @Override
    public void onError2(RequestError error) {

    }
}
