/*
 * Alert dialog with a title, a message and two buttons. Its layout is set in the constructor, so
 * the setters work before show. setOkButton reveals the ok button and refreshes the divider. A
 * click on either button dismisses the dialog and then calls the listener stored for that button,
 * if any.
 */
package com.zenvidor.hongyan.android.function.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

public class BaseAlertDialog extends BaseWidthDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * Both start null; while a listener is null, its button only dismisses the dialog.
     */
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public BaseAlertDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_base_alert);

        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton = (TextView) findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setOkButton(CharSequence text, View.OnClickListener listener) {
        okListener = listener;
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(text);
        updateDividerVisibility();
    }

    /**
     * The R.id.line divider is VISIBLE only when both buttons are VISIBLE and GONE otherwise. For
     * example, a visible ok button with a hidden cancel button hides the line.
     */
    private void updateDividerVisibility() {
        if (cancelButton.getVisibility() == View.VISIBLE && okButton.getVisibility() == View.VISIBLE) {
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so a listener always finds it already
        // dismissed.
        dismiss();
        if (v.getId() == R.id.btn_cancel) {
            if (null != cancelListener) {
                cancelListener.onClick(v);
            }
        } else if (v.getId() == R.id.btn_ok) {
            if (null != okListener) {
                okListener.onClick(v);
            }
        }
    }
}
