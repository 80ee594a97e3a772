/*
 * A modal tips dialog with a title icon, a title, a content text and one close button. The static
 * show2 builds it with an optional ButtonClickListener, and the setters return the dialog so calls
 * can be chained. Pressing the close button reports the click to the listener and then dismisses
 * the dialog.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.BaseDialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseDialog;

public class InfoTipsDialog extends BaseDialog
        implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button closeButton;
    private ButtonClickListener listener;
    private ImageView iconView;

    /**
     * The content view must be set before the findViewById calls. Because the dialog is not
     * cancelable, a back press does not close it, which leaves the close button as the way out.
     */
    private InfoTipsDialog(@NonNull Context context, ButtonClickListener listener) {
        super(context);
        setCancelable(false);
        setContentView(R.layout.dialog_info_tips);
        this.listener = listener;
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        closeButton = (Button) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.iv_title);
        iconView.setOnClickListener(this);
    }

    /**
     * Only builds the dialog and does not display it, so the caller chains the setters and then
     * shows it.
     */
    public static InfoTipsDialog show2(@NonNull Context context, ButtonClickListener listener) {
        return new InfoTipsDialog(context, listener);
    }

    public InfoTipsDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public InfoTipsDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Replaces the title icon from the layout with the failure drawable.
     */
    public InfoTipsDialog setFailIcon() {
        iconView.setImageResource(R.drawable.ic_dialog_info_fail);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The icon also routes its clicks here, but only the close button's id matches a case, so
        // icon clicks do nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                // The listener runs before dismiss, so it sees the dialog while it is still
                // showing. A null listener just closes the dialog.
                if (listener != null) {
                    listener.onButtonClick(this, v);
                }
                dismiss();
                break;
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(InfoTipsDialog dialog, View button);
    }
}
