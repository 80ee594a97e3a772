/*
 * Insufficient-balance dialog using R.layout.balance_alert_dialog; its cancel and ok buttons share
 * one AdvertClickListener built around this dialog.
 */
package com.zenvidor.hongyan.android.function.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

/**
 * 余额不足对话框
 */
public class BalanceAlertDialog extends BaseWidthDialog {

    Context context4;
    /**
     * Created together with the dialog and given a reference to it; the same instance handles both
     * buttons.
     */
    private View.OnClickListener clickListener = new AdvertClickListener(this);

    private int balance = 0;
    private int count = 0;

    private Button cancelButton;
    private Button okButton;

    public BalanceAlertDialog(final Context context, int balance, int count) {
        super(context);
        this.context4 = context;
        this.balance = balance;
        this.count = count;
    }


    /**
     * The buttons exist only after setContentView, so they are bound here, when the dialog is
     * first created, rather than in the constructor.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_alert_dialog);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        okButton = (Button)findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);

    }
}
