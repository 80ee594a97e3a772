package com.zenvidor.hongyan.android.function.account.register;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.account.bean.RandNickNameBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

/**
 * Fills the registration form with a server-suggested nickname and avatar without overwriting what
 * the user already set. The name goes in only if the field is empty. The avatar is taken only if
 * none was chosen yet. Errors are ignored, so the form just stays as it was.
 */
class RandNickNameCallback implements BaseRequest.ResponseListener<RandNickNameBean> {
    final RegisterFragment fragment;

    RandNickNameCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    public void onSuccess(RandNickNameBean response) {
        if (response != null) {
            // Only the first suggested name is used. The cursor is then moved to the end of the
            // inserted text.
            if (response.getNickname().size() > 0 && this.fragment.nameInput != null && TextUtils.isEmpty(this.fragment.nameInput.getText())) {
                this.fragment.nameInput.setText(response.getNickname().get(0));
                this.fragment.nameInput.setSelection(this.fragment.nameInput.getText().length());
            }
            // All four conditions must hold: non-empty header and header_url, and avatarUrl still
            // null. A later user upload sets avatarUrl and so stops this.
            if (response.getHeader() != null && response.getHeader().length() > 0 && response.getHeader_url() != null && response.getHeader_url().length() > 0 && this.fragment.avatarUrl == null) {
                // The header value is stored as avatarUrl, while header_url is kept separately and
                // used to display the image.
                this.fragment.avatarUrl = response.getHeader();
                this.fragment.headerUrl = response.getHeader_url();
                ImageLoaderHelper.getInstance().displayImage(response.getHeader_url(), this.fragment.avatarView);
            }
        }
    }

    public void onError2(RequestError error) {
    }
}
