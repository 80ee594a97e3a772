/*
 * Shows a dialog that cannot be cancelled, built from a layout the caller chooses, whose message
 * comes from the TextView with id tips_loading_msg in that layout.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

public class LoadingDialog extends AlertDialog {

    private int layoutResId;
    private TextView messageView;

    public LoadingDialog(Context context,int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
    }

    /**
     * Valid only after onCreate has run, which show() triggers. Before that messageView is null
     * and this call throws.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tips_loading_msg);

    }

    @Override
    public void show() {
        super.show();
    }

    public void setMessageRes(int msg) {
        messageView.setText(getContext().getString(msg));
    }

}
