/*
 * Handles the IdAuthActivity menu: cancel closes the screen, and save checks the trimmed job text
 * before calling submit. The illegal-character check runs before the empty check, and either
 * failure shows a toast and returns without submitting.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class IdAuthMenuClickListener implements View.OnClickListener {
    final IdAuthActivity activity;

    IdAuthMenuClickListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_cancel: {
                activity.finish();
            }
            break;
            case R.id.menu_save: {
                // The text is trimmed before both checks, so leading or trailing spaces alone
                // count as empty.
                if (ToastUtils2.hasIllegalChar(activity.jobEditText.getText().toString().trim())) {
                    ToastUtils.showToastRes(R.string.tips_illegal_char);
                    return;
                }
                if (activity.jobEditText.getText().toString().trim().length() <= 0) {
                    ToastUtils.showToastRes(R.string.str_addjob_tag);
                    return;
                }
                activity.submit();
                break;
            }
            default:
                break;
        }
    }
}
