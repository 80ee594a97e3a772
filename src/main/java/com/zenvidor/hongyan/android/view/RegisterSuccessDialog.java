package com.zenvidor.hongyan.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zenvidor.hongyan.android.R;

/**
 * Tells a newly registered user that the account is ready.
 */
public class RegisterSuccessDialog extends Dialog implements View.OnClickListener {

    public RegisterSuccessDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        setContentView(R.layout.dialog_register_success);
        // btn_ok must exist in dialog_register_success, or this line throws. Tapping it only
        // dismisses the dialog.
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
