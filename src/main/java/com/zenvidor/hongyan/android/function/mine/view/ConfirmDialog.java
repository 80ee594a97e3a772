/*
 * Two-button confirm dialog built on BaseWidthDialog, so it gets the 80 percent width when shown.
 * onCreate inflates giveup_record_dialog, finds the cancel and confirm buttons, and routes their
 * clicks to onClick. Both buttons dismiss the dialog. The confirm button then notifies the
 * ConfirmListener given to setListener, if one was set.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;

public class ConfirmDialog extends BaseWidthDialog implements View.OnClickListener {


    private Button cancelButton, confirmButton;

    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void findViews() {
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        confirmButton = (Button) findViewById(R.id.suer_btn);
    }

    /**
     * The listener is read only when confirm is clicked, so it can be set before or after show.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.suer_btn:
                // The dialog is dismissed before the listener runs, so onConfirm sees a closed
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giveup_record_dialog);

        findViews();
        bindListeners();
    }
    public interface ConfirmListener {
        void onConfirm();
    }
}
