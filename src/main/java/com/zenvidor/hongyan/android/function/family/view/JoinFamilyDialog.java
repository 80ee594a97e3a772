/*
 * Dialog about joining a family that closes when the user taps the acknowledge area. It has no
 * other actions or state.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;


public class JoinFamilyDialog extends Dialog implements View.OnClickListener {

    private LinearLayout acknowledgeLayout;

    public JoinFamilyDialog(Context context) {
        super(context, R.style.transparent_dialog_shadow);
        setContentView(R.layout.dialog_join_family);
        acknowledgeLayout = (LinearLayout) findViewById(R.id.ll_acknowledge);

        acknowledgeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_acknowledge:
                dismiss();
                break;
        }
    }
}
