/*
 * Handles the signature screen's toolbar. Cancel closes the screen; any other clicked view saves
 * the trimmed signature text through a KeyValuesRequest whose reply goes to SignatureSaveCallback.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;

class SignatureClickListener implements View.OnClickListener {
    final EditSignatureActivity activity;

    SignatureClickListener(EditSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_cancel) {
            activity.finish();
        } else {
            // This progress bar is hidden again by SignatureSaveCallback on both success and
            // error.
            activity.progressBar.setVisibility(View.VISIBLE);
            // Normal-role accounts send to the updateuser API URL; others send to a URL built by
            // buildUrl for updateinfo.
            String action = AccountManager.getInstance().isNormalRole() ?
                    ApiUrls.apiUrl("updateuser")
                    : ApiUrls.buildUrl("updateinfo");
            KeyValuesRequest request = new KeyValuesRequest(action, "signature",
                    activity.signatureEdit.getText().toString().trim(),
                    new SignatureSaveCallback(this));
            request.get2();
        }
    }
}
