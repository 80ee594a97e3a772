/*
 * Confirmation dialog built on BaseWidthDialog with a cancel button and a confirm button, where
 * the confirm action is the listener passed to the constructor.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

public class SurePullBlackDialog extends BaseWidthDialog {

    private View.OnClickListener confirmListener;
    private Button cancelButton, confirmButton;

    public SurePullBlackDialog(Context context, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so the buttons are looked up after it.
        setContentView(R.layout.sure_pull_black_dialog);
        cancelButton = (Button)findViewById(R.id.cancel_btn);
        confirmButton = (Button)findViewById(R.id.suer_btn);
        // Cancel gets a CloseClickListener bound to this dialog. The confirm listener is attached
        // as given, so closing on confirm is left to that listener.
        cancelButton.setOnClickListener(new CloseClickListener(this));
        confirmButton.setOnClickListener(confirmListener);
    }
}
