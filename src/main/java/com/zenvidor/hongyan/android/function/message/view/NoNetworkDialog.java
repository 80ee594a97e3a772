/*
 * A dialog built on the im_shut_up_dialog layout that shows a no-network tip and a reconnect
 * button; pressing back closes it and finishes the host activity.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

public class NoNetworkDialog extends BaseWidthDialog {

    private TextView tipsText;

    private Button retryButton;

    public NoNetworkDialog(Context context) {
        super(context);
    }


    private void initViews() {
        tipsText = (TextView) findViewById(R.id.shut_up_tips);
        retryButton = (Button) findViewById(R.id.ikonw_btn);

        tipsText.setText(R.string.str_no_newworking_tips);
        retryButton.setText(R.string.str_connect_again);
    }


    /**
     * Call only after the dialog's onCreate has run, since retryButton is found in initViews
     * during onCreate and is null before.
     */
    public void setRetryListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The inherited context must be an Activity here, or the cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_shut_up_dialog);

        initViews();
    }
}
