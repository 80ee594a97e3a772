/*
 * Builds a borderless, dimmed dialog from the common_dialog layout and lets callers fill in its
 * title, description and two buttons. The layout is set in the constructor, so every setter and
 * listener binder works as soon as the object exists, before show is called. The text setters do
 * nothing when their view is missing. hideTitle, bindWrongDialogDismiss and the click-listener
 * setters assume their views exist. DialogDismissListener supplies the outer-layout dismissal that
 * bindWrongDialogDismiss binds.
 */
package com.zenvidor.hongyan.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;

public class CommonDialog extends Dialog {

    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;

        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Takes the smaller of the two sides, so if screenWidth is 1080 and screenHeight is 1920
        // the dialog is 1080 wide.
        lp.width = Math.min(DensityUtils.screenWidth, DensityUtils.screenHeight);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The assignment replaces any flags the window already had, leaving only the dim flag. A
        // dimAmount of 0.5 darkens what lies behind by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);

        setContentView(R.layout.common_dialog);
    }

    public void setCancelText(String text) {
        Button button = (Button) this.findViewById(R.id.btn_dialog_cancel);
        if (button != null) {
            button.setText(text);
        }
    }

    public void setConfirmText(String text) {
        Button button = (Button) this.findViewById(R.id.btn_dialog_confirm);
        if (button != null) {
            button.setText(text);
        }

    }

    public void hideTitle() {
        findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
    }

    public void setDialogTitle(String text) {
        TextView textView = (TextView) this.findViewById(R.id.tv_dialog_title);
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setDescription(String text) {
        TextView textView = (TextView) this.findViewById(R.id.tv_dialog_description);
        if (textView != null) {
            // A null text hides the description instead of showing it empty, and a later non-null
            // call does not make the view visible again.
            if(text == null){
                textView.setVisibility(View.GONE); 
            } else {
            textView.setText(text);
            }
        }
    }

    public Button getCancelButton() {
        return (Button) this.findViewById(R.id.btn_dialog_cancel);
    }

    public Button getConfirmButton() {
        return (Button) this.findViewById(R.id.btn_dialog_confirm);
    }

    public void bindWrongDialogDismiss() {
        View view = findViewById(R.id.layout_wrong_dialog);
        view.setOnClickListener(new DialogDismissListener(this));
    }

    public void setCancelClickListener(View.OnClickListener clickListener) {
        View view = findViewById(R.id.btn_dialog_cancel);
        view.setOnClickListener(clickListener);
    }

    public void setConfirmClickListener(View.OnClickListener clickListener) {
        View view = findViewById(R.id.btn_dialog_confirm);
        view.setOnClickListener(clickListener);
    }

    /**
     * Hears the buttons of a dialog shown for this screen's messages.
     */
    public interface OnButtonClickListener {
        void onPositiveClick(CommonDialog dialog, View view);

        void onNegativeClick(CommonDialog dialog, View view);

        void onCloseClick(CommonDialog dialog, View view);
    }
}
