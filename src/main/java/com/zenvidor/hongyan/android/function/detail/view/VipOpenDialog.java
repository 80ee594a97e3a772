package com.zenvidor.hongyan.android.function.detail.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

/**
 * Asks to open VIP to see the locked pictures: a text with a cancel and an open button.
 */
public class VipOpenDialog extends Dialog {

    private TextView descriptionView;

    public VipOpenDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_open_disc);
        descriptionView = (TextView) findViewById(R.id.tv_vip_open_desc);
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    /**
     * Nothing here closes the dialog on a click, so each listener has to dismiss it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        findViewById(R.id.btn_vip_open_cancel).setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.btn_vip_open_confirm).setOnClickListener(listener);
    }
}
