/*
 * Dialog that lets the user either close it or go to the purchase screen; tapping outside it also
 * closes it. The charge button reuses the btn_wear id from its layout.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;


public class FamilyToChargeDialog extends Dialog implements View.OnClickListener {
    private Button quitButton;
    private Button chargeButton;

    public FamilyToChargeDialog(Context context) {
        super(context, R.style.transparent_dialog_shadow);
        setContentView(R.layout.dialog_family_to_charge);
        setCanceledOnTouchOutside(true);

        quitButton = (Button) findViewById(R.id.btn_quit);
        quitButton.setOnClickListener(this);

        chargeButton = (Button) findViewById(R.id.btn_wear);
        chargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit:
                dismiss();
                break;
            case R.id.btn_wear:
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the purchase screen.
                PurchaseActivity.start(getContext(), 1, 202);
                break;
        }
    }
}
