/*
 * Dialog with a fixed layout whose single button, wired in onCreate, dismisses it and opens login
 * through DismissClickListener. The constructor's context is kept in a package-visible field that
 * DismissClickListener reads and casts to Activity.
 */
package com.zenvidor.hongyan.android.application;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;

public class OtherDeviceLoginDialog extends Dialog {
    Context context;
    private Button okButton;

    public OtherDeviceLoginDialog(Context context2, int i) {
        super(context2, i);
        this.context = context2;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.login_for_other_devices_dialog);
        this.okButton = (Button) findViewById(R.id.ikonw_btn);
        this.okButton.setOnClickListener(new DismissClickListener(this));
    }
}
