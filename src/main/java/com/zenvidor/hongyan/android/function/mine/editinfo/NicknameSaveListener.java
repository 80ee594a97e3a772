/*
 * Handles NicknameActivity's menu clicks. Cancel finishes the screen, and any other id is treated
 * as save. Saving first checks the nickname with ToastUtils2.isValidNickname, then shows the
 * progress bar and sends the name. Normal-role accounts use SetNicknameRequest to
 * "perfectuserinfo" with ProfileUpdateCallback. Other accounts use KeyValuesRequest to
 * "updateinfo" under the key "nickname" with ProfileSaveCallback.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.request.SetNicknameRequest;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class NicknameSaveListener implements View.OnClickListener {
    final NicknameActivity activity;

    NicknameSaveListener(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_cancel) {
            activity.finish();
        } else {
            String nicknameInputStr = activity.nicknameInput.getText().toString();
            // An invalid name shows a hint and returns before the progress bar appears, so no
            // request is sent.
            if (!ToastUtils2.isValidNickname(nicknameInputStr)) {
                ToastUtils.showToastRes(R.string.tips_editnickname);
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);

            if (AccountManager.getInstance().isNormalRole()) {
                // This path builds its URL with ApiUrls.apiUrl, while the other role uses
                // ApiUrls.buildUrl.
                SetNicknameRequest setNicknameRequest = new SetNicknameRequest(ApiUrls.apiUrl("perfectuserinfo"),
                        activity.nicknameInput.getText().toString(), null, new ProfileUpdateCallback(this));
                setNicknameRequest.get2();
            } else {
                KeyValuesRequest request = new KeyValuesRequest(
                        ApiUrls.buildUrl("updateinfo"), "nickname", activity.nicknameInput.getText().toString(), new ProfileSaveCallback(this));
                request.get2();
            }
        }
    }
}
