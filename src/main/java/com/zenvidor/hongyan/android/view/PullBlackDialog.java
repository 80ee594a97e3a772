/*
 * Dialog whose layout and views are bound in onCreate, with a cancel button that dismisses it and
 * then notifies clickListener. Because tipsText is only assigned in onCreate, setTips must be
 * called after the dialog has been created, for example after show().
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

/**
 * 拉黑对话框
 */
public class PullBlackDialog extends BaseWidthDialog {

    /**
     * 拉黑的提示信息
     */
    private TextView tipsText;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 点击按钮的回调
     */
    View.OnClickListener clickListener;

    public PullBlackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pull_black_dialog);
        tipsText = findViewById(R.id.tips_tv);
        cancelButton = findViewById(R.id.cancel_btn);
        // CancelClickListener reads clickListener at click time, so it may be set before or after
        // onCreate.
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * 设置提示信息
     *
     * @param resId
     */
    public void setTips(int resId) {
        tipsText.setText(resId);
    }

}
