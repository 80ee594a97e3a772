/*
 * Completes a signature save, and both outcomes hide the progress bar. Success shows a toast,
 * returns the trimmed signature to the caller as the "signature" extra with RESULT_OK, and
 * finishes. Failure shows the server message and leaves the screen open.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class SignatureSaveCallback implements BaseRequest.ResponseListener<JSONObject> {
    final SignatureClickListener signatureClickListener;

    SignatureSaveCallback(SignatureClickListener listener) {
        this.signatureClickListener = listener;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        signatureClickListener.activity.progressBar.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.str_edit_success);
        Intent intent = new Intent();
        // The text is re-read from the edit field when the reply arrives, so edits typed while the
        // request was pending are what the caller receives.
        intent.putExtra("signature", signatureClickListener.activity.signatureEdit.getText().toString().trim());
        signatureClickListener.activity.setResult(Activity.RESULT_OK, intent);
        signatureClickListener.activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        signatureClickListener.activity.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
