/*
 * Dialog without a title bar that shows the upgrade_dialog layout, with setters that fill the
 * title and description and attach listeners to the confirm and cancel buttons. The window is set
 * up in the constructor before the content view. Each setter looks up its view by id when called,
 * so setters work at any time after construction.
 */
package com.zenvidor.hongyan.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;

public class UpgradeDialog extends Dialog {

    private Context context;

    public UpgradeDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;

        // requestWindowFeature has to come before setContentView, which the constructor calls
        // last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        final WindowManager.LayoutParams params = window.getAttributes();
        // The width is the shorter screen side, so the dialog keeps the same width in landscape.
        // E.g. values 1080 and 1920 give 1080.
        params.width = Math.min(DensityUtils.screenWidth, DensityUtils.screenHeight);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Assigning flags replaces any flags already in the attributes with dim-behind alone. The
        // dim is at half strength through dimAmount.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        setContentView(R.layout.upgrade_dialog);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        View v = findViewById(R.id.btn_dialog_confirm);
        v.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        View v = findViewById(R.id.btn_dialog_cancel);
        v.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        TextView titleTxt = (TextView) findViewById(R.id.tv_dialog_title);
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    public void setDescription(String descriptionStr) {
        TextView descriptionTxt = (TextView) findViewById(R.id.tv_dialog_description);
        if (descriptionTxt != null) {
            // Null hides the description. An empty string keeps it visible with no text.
            if (descriptionStr == null) {
                descriptionTxt.setVisibility(View.GONE);
            } else {
                descriptionTxt.setText(descriptionStr);
            }
        }
    }

    public void hideCancel() {
        View v = findViewById(R.id.btn_dialog_cancel);
        v.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
}
