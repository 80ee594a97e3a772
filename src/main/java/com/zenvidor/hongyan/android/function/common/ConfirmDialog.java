/*
 * Confirmation dialog reusing R.layout.dialog_common with the title and cancel button hidden at
 * first, so a bare instance shows only the description and the ok button. Views are bound in the
 * constructor, so setters may run before show. Each button setter stores its listener, makes the
 * button visible, sets its text from a string or a resource, and refreshes the divider. A click on
 * either button dismisses the dialog and then runs that button's stored listener, if one is set.
 */
package com.zenvidor.hongyan.android.function.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

public class ConfirmDialog extends BaseWidthDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView descView;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * Both stay null until a button setter runs; until then, a click only dismisses.
     */
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);

        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        okButton = (TextView) findViewById(R.id.btn_ok);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        //设置标题不可见
        titleView.setVisibility(View.GONE);
        //设置取消按钮颜色，并设置不可见
        cancelButton.setTextColor(0xffABABBA);
        cancelButton.setVisibility(View.GONE);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * This int overload always shows the title, even for an empty string resource.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text hides the title again, e.g. setTitle("") returns the dialog to its
     * untitled layout.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setDescription(CharSequence message) {
        descView.setText(message);
    }

    public void setOkButton(CharSequence text, View.OnClickListener listener) {
        okListener = listener;
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(text);
        updateDividerVisibility();
    }

    /**
     * Changes only the colour; the button's visibility, text and listener stay as they are.
     */
    public void setOkTextColor(int color) {
        if (null != okButton) {
            okButton.setTextColor(color);
        }
    }

    /**
     * Resource form of setOkButton. Both replace any earlier listener, so the last call wins.
     */
    public void setOkButtonRes(int textRes, View.OnClickListener listener) {
        okListener = listener;
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(textRes);
        updateDividerVisibility();
    }

    /**
     * Reveals the cancel button that the constructor hid; the divider appears once the ok button
     * is visible too.
     */
    public void setCancelButton(CharSequence text, View.OnClickListener listener) {
        cancelListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(text);
        updateDividerVisibility();
    }

    public void setCancelButtonRes(int textRes, View.OnClickListener listener) {
        cancelListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(textRes);
        updateDividerVisibility();
    }

    /**
     * Example: after setOkButton alone, the line is GONE because cancel is still GONE from the
     * constructor; it becomes VISIBLE once a cancel setter has also run.
     */
    private void updateDividerVisibility() {
        if (okButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE) {
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    public void setDescriptionRes(int descRes) {
        descView.setText(descRes);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any listener runs, so it closes even when no listener is
        // set.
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

    /**
     * Shows the R.id.tv_no_ask text and gives it its own listener. Unlike the buttons, this click
     * does not dismiss the dialog.
     */
    public void setNoAskListener(View.OnClickListener noAskListener) {
        TextView textView = (TextView) findViewById(R.id.tv_no_ask);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(noAskListener);
    }
}
